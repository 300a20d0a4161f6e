package com.s.cg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ck.OfflineDataAuthenticationData;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import com.s.p.Stage;
import com.s.p.StageChain;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

import org.junit.Test;

/** The ICC public key certificate recovered with the issuer key, through TransactionFlow. */
public class TransactionFlowTest {

    private static final byte[] PAN = {0x54, 0x13, 0x33, 0x00, (byte) 0x89, 0x01, 0x04, 0x34};

    private static RSAPublicKey issuerPublic;
    private static RSAPrivateKey issuerPrivate;
    private static byte[] iccModulus;

    private static synchronized void keys() throws Exception {
        if (issuerPublic != null) {
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)));
        java.security.KeyPair issuer = generator.generateKeyPair();
        issuerPublic = (RSAPublicKey) issuer.getPublic();
        issuerPrivate = (RSAPrivateKey) issuer.getPrivate();
        generator.initialize(new RSAKeyGenParameterSpec(512, BigInteger.valueOf(3)));
        iccModulus = unsigned(((RSAPublicKey) generator.generateKeyPair().getPublic()).getModulus(), 64);
    }

    private static byte[] unsigned(BigInteger value, int length) {
        // Left-padded with zeros: a signature may be shorter than the modulus.
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[length];
        int n = Math.min(bytes.length, length);
        System.arraycopy(bytes, bytes.length - n, out, length - n, n);
        return out;
    }

    /** EMV ICC public key certificate (format 04) signed with the issuer's private key. */
    private static byte[] certificate(byte[] pan, byte[] expiry, boolean breakHash) throws Exception {
        byte[] plain = new byte[128];
        Arrays.fill(plain, (byte) 0xBB);
        plain[0] = 0x6A;
        plain[1] = 0x04;
        byte[] paddedPan = Arrays.copyOf(pan, 10);
        Arrays.fill(paddedPan, pan.length, 10, (byte) 0xFF);
        System.arraycopy(paddedPan, 0, plain, 2, 10);
        System.arraycopy(expiry, 0, plain, 12, 2);
        plain[14] = 0x00;
        plain[15] = 0x00;
        plain[16] = 0x01;
        plain[17] = 0x01; // SHA-1
        plain[18] = 0x01; // RSA
        plain[19] = (byte) iccModulus.length;
        plain[20] = 0x01; // exponent length
        System.arraycopy(iccModulus, 0, plain, 21, iccModulus.length);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(plain, 1, 106);
        sha1.update(new byte[] {0x03}); // ICC exponent; no remainder, no static data
        System.arraycopy(sha1.digest(), 0, plain, 107, 20);
        if (breakHash) {
            plain[107] ^= 0x01;
        }
        plain[127] = (byte) 0xBC;
        BigInteger signed = new BigInteger(1, plain).modPow(issuerPrivate.getPrivateExponent(), issuerPrivate.getModulus());
        return unsigned(signed, 128);
    }

    /** Runs TransactionFlow on the card's data; true when it went on to the next stage. */
    private static boolean run(OfflineDataAuthenticationData oda) {
        boolean[] proceeded = {false};
        StageChain<SdkContext<Object>> chain = new StageChain<>();
        chain.addStage(new TransactionFlow());
        chain.addStage(new Stage<SdkContext<Object>>() {
            @Override
            public void handle(Chain<? super SdkContext<Object>> next, SdkContext<Object> context) {
                proceeded[0] = true;
            }
        });
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, null, null,
                oda.getProcessingData(), null, null, null, null);
        new SdkContext<Object>(new ConstantProvider<Object>(oda), chain, transaction, null, null).run();
        return proceeded[0];
    }

    private static OfflineDataAuthenticationData card(byte[] certificate, byte[] pan) {
        ProcessingData processingData = new ProcessingData();
        byte[] track2 = Arrays.copyOf(pan, pan.length + 3);
        track2[pan.length] = (byte) 0xD3;
        track2[pan.length + 1] = 0x01;
        track2[pan.length + 2] = 0x2F;
        processingData.cardTlvs().add(new Tlv("57", track2));
        Tlv empty = new Tlv("");
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(processingData, empty,
                new Tlv("9F32", new byte[] {0x03}), empty, new Tlv("9F46", certificate),
                new Tlv("9F47", new byte[] {0x03}), new Tlv("8F", new byte[] {0x05}), "A000000152", null);
        oda.setKey(unsigned(issuerPublic.getModulus(), 128));
        return oda;
    }

    @Test
    public void recoversTheIccKeyFromAValidCertificateAndGoesOn() throws Exception {
        keys();
        OfflineDataAuthenticationData oda = card(certificate(PAN, new byte[] {0x12, 0x49}, false), PAN);

        assertTrue(run(oda));
        assertArrayEquals(iccModulus, oda.getAuthenticationOutcome());
    }

    @Test
    public void stopsOnABadHashAnExpiredCertificateAnotherPanOrNoIssuerKey() throws Exception {
        keys();
        byte[] otherPan = PAN.clone();
        otherPan[7] = 0x35;
        OfflineDataAuthenticationData[] faulty = {
                card(certificate(PAN, new byte[] {0x12, 0x49}, true), PAN),
                card(certificate(PAN, new byte[] {0x01, 0x20}, false), PAN),
                card(certificate(otherPan, new byte[] {0x12, 0x49}, false), PAN),
                card(certificate(PAN, new byte[] {0x12, 0x49}, false), PAN),
        };
        faulty[3].setKey(null);
        for (OfflineDataAuthenticationData oda : faulty) {
            assertFalse(run(oda));
            assertNull(oda.getAuthenticationOutcome());
        }
    }
}

package com.sdk.cda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.readrecord.ApplicationFileLocator;
import com.gardatia.readrecord.ReadRecordResponse;
import com.s.cw.ReadRecordParameter;
import com.s.dx.ByteCodec;
import com.s.ee.CardCommands;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.TestTransactions;
import com.sdk.signedauth.SignedDataStep;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Offline data authentication of a card, from SignedDataStep: CA, issuer and ICC keys, then CDA. */
public class CdaVerificationStepTest {

  private static final byte[] DYNAMIC_NUMBER = {1, 2, 3, 4, 5, 6, 7, 8};
  private static final byte[] CRYPTOGRAM = {9, 9, 9, 9, 8, 8, 8, 8};
  private static final byte[] PAN = {0x47, 0x61, 0x73, 0x00, 0x00, 0x00, 0x00, 0x10};
  private static final byte[] EXPONENT = {0x03};
  // The card's one record for offline data authentication (SFI 1): PAN, track 2, and the SDA tag
  // list naming the AIP.
  private static final String RECORD = "701B5A084761730000000010570B4761730000000010D291229F4A0182";
  private static final byte[] AIP = {0x39, 0x00};

  private static KeyPair ca;
  private static KeyPair issuer;
  private static KeyPair icc;

  private TestTransactions host;
  private final List<String> log = new ArrayList<>();

  private static synchronized void keys() throws Exception {
    if (ca == null) {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(new RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)));
      ca = generator.generateKeyPair();
      issuer = generator.generateKeyPair();
      icc = generator.generateKeyPair();
    }
  }

  private static byte[] sha1(byte[]... parts) throws Exception {
    MessageDigest digest = MessageDigest.getInstance("SHA-1");
    for (byte[] part : parts) {
      digest.update(part);
    }
    return digest.digest();
  }

  private static byte[] modulus(KeyPair keys) {
    return leftPad(((RSAPublicKey) keys.getPublic()).getModulus().toByteArray(), 128);
  }

  private static byte[] leftPad(byte[] bytes, int length) {
    byte[] padded = new byte[length];
    int n = Math.min(bytes.length, length);
    System.arraycopy(bytes, bytes.length - n, padded, length - n, n);
    return padded;
  }

  private static byte[] sign(KeyPair signer, byte[] plain) {
    RSAPrivateKey key = (RSAPrivateKey) signer.getPrivate();
    return leftPad(new BigInteger(1, plain).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray(), 128);
  }

  /**
   * A public key certificate (EMV Book 2, 5.3 and 6.4) signed by signer: format 02 (issuer, with
   * the issuer identifier) or 04 (ICC, with the PAN), expiring in the MMYY given. Returns the
   * certificate and the remainder.
   */
  private static byte[][] certificate(KeyPair signer, int format, byte[] identifier, String expiry, KeyPair owner,
      byte[] staticData) throws Exception {
    byte[] plain = new byte[128];
    Arrays.fill(plain, (byte) 0xBB);
    int digits = 128 - 21 - 11 - identifier.length;
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    head.write(new byte[] {0x6A, (byte) format});
    head.write(identifier);
    head.write(ByteCodec.parseHex(expiry + "000001010180" + "01"));
    head.write(modulus(owner), 0, digits);
    System.arraycopy(head.toByteArray(), 0, plain, 0, head.size());
    byte[] remainder = Arrays.copyOfRange(modulus(owner), digits, 128);
    System.arraycopy(sha1(Arrays.copyOfRange(plain, 1, 107), remainder, EXPONENT, staticData), 0, plain, 107, 20);
    plain[127] = (byte) 0xBC;
    return new byte[][] {sign(signer, plain), remainder};
  }

  /** Signs the card's dynamic data with the ICC private key as a card does for CDA (EMV Book 2, 6.6). */
  private static byte[] signedDynamicData() throws Exception {
    // ICC dynamic data: number length and number, CID, cryptogram, transaction data hash code (over
    // the terminal's record as the CA key step leaves it, b8 set, as no GENERATE AC data is held).
    ByteArrayOutputStream dynamicData = new ByteArrayOutputStream();
    dynamicData.write(DYNAMIC_NUMBER.length);
    dynamicData.write(DYNAMIC_NUMBER);
    dynamicData.write(0x40);
    dynamicData.write(CRYPTOGRAM);
    dynamicData.write(sha1(new byte[] {(byte) 0x80}));
    byte[] iccDynamicData = dynamicData.toByteArray();

    byte[] header = {0x05, 0x01, (byte) iccDynamicData.length};
    byte[] padding = new byte[128 - 3 - header.length - iccDynamicData.length - 20];
    Arrays.fill(padding, (byte) 0xBB);
    ByteArrayOutputStream recovered = new ByteArrayOutputStream();
    recovered.write(0x6A);
    recovered.write(header);
    recovered.write(iccDynamicData);
    recovered.write(padding);
    recovered.write(sha1(header, iccDynamicData, padding, PAN));
    recovered.write(0xBC);
    return sign(icc, recovered.toByteArray());
  }

  /**
   * The card as the kernel holds it after GPO, READ RECORD and GENERATE AC, with the fault named:
   * a tampered issuer or ICC certificate, an ICC certificate of another PAN or expired, or a
   * tampered signature.
   */
  private void card(String fault) throws Exception {
    keys();
    host = new TestTransactions();
    ReadRecordResponse record = new CardCommands(request -> new ByteArrayApduResponse(
        ByteCodec.parseHex(RECORD + "9000"), null)).readRecordResponse(1, 12);
    ApplicationFileLocator file = new ApplicationFileLocator(new ReadRecordParameter(12, 1, 1, 1, 1));
    file.getEntries().add(record);
    host.processingData.records.add(file);
    host.processingData.cardTlvs().addAll(record.getRecord().getTlvs());
    host.processingData.responseTlvs().add(new Tlv("82", AIP));
    host.processingData.responseTlvs().add(new Tlv("9F27", new byte[] {0x40}));

    byte[] staticData = ByteCodec.parseHex(RECORD.substring(4) + "3900");
    byte[][] issuerCertificate = certificate(ca, 0x02, ByteCodec.parseHex("476173FF"), "1249", issuer, new byte[0]);
    byte[][] iccCertificate = certificate(issuer, 0x04,
        ByteCodec.parseHex(fault.equals("pan") ? "4761730000000011FFFF" : "4761730000000010FFFF"),
        fault.equals("expired") ? "0120" : "1249", icc, staticData);
    issuerCertificate[0][0] ^= fault.equals("issuer") ? 1 : 0;
    iccCertificate[0][0] ^= fault.equals("icc") ? 1 : 0;
    byte[] sdad = signedDynamicData();
    sdad[10] ^= fault.equals("signature") ? 1 : 0;
    host.processingData.cardTlvs().addAll(Arrays.asList(new Tlv("8F", new byte[] {0x05}),
        new Tlv("90", issuerCertificate[0]), new Tlv("92", issuerCertificate[1]), new Tlv("9F32", EXPONENT),
        new Tlv("9F46", iccCertificate[0]), new Tlv("9F48", iccCertificate[1]), new Tlv("9F47", EXPONENT)));
    host.processingData.generateAcTlvs().add(new Tlv("9F4B", sdad));
    host.processingData.entryPoint.selectedApplication = new Candidate("A0000001523010", "A0000001523010", "06",
        new Tlv("87"), false, new Tlv("9F29"), false, false, false, false, Collections.emptyList());
    host.caPublicKey = new TerminalCAPublicKey(modulus(ca), EXPONENT);
  }

  private void authenticate() {
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage((DataSink<Object>) new SignedDataStep());
    pipeline.addStage((DataSink<Object>) context -> log.add("verified"));
    host.launchPurchase(12.5, pipeline);
  }

  /** A CDA signature made with the ICC key verifies; its dynamic number and cryptogram are kept. */
  @Test
  public void aCardWithGoodCertificatesPassesCda() throws Exception {
    card("");
    authenticate();
    assertEquals(List.of("verified"), log);
    assertArrayEquals(DYNAMIC_NUMBER, host.processingData.dynamicNumber);
    assertFalse(host.processingData.verificationResults().cdaFailed());
  }

  @Test
  public void aFaultyCertificateOrSignatureFailsCda() throws Exception {
    for (String fault : List.of("issuer", "icc", "pan", "expired")) {
      card(fault);
      authenticate();
      assertTrue(fault, host.processingData.verificationResults().cdaFailed());
    }

    card("signature");
    authenticate();
    assertTrue(host.processingData.verificationResults().cdaFailed());
    assertEquals(OutcomeType.END_APPLICATION, host.outcomes.get(0).getType());

    // No CA key for the card: TVR byte 1 b8 (not performed), b6 (ICC data missing), b3 (failed).
    card("");
    host.caPublicKey = null;
    authenticate();
    assertEquals((byte) 0xA4, host.processingData.verificationResults().first().toByte());
  }
}

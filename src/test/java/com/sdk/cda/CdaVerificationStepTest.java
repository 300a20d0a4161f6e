package com.sdk.cda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ck.OfflineDataAuthenticationData;
import com.s.ee.ConstantProvider;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.s.p.StageChain;
import com.sdk.model.Amount;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import org.junit.Test;

public class CdaVerificationStepTest {

  private static final byte[] DYNAMIC_NUMBER = {1, 2, 3, 4, 5, 6, 7, 8};
  private static final byte[] CRYPTOGRAM = {9, 9, 9, 9, 8, 8, 8, 8};
  private static final byte[] PAN = {0x47, 0x61, 0x73, 0x00, 0x00, 0x00, 0x00, 0x10};

  private final TestTransactions host = new TestTransactions();
  private final List<String> log = new ArrayList<>();

  private static byte[] sha1(byte[]... parts) throws Exception {
    MessageDigest digest = MessageDigest.getInstance("SHA-1");
    for (byte[] part : parts) {
      digest.update(part);
    }
    return digest.digest();
  }

  private static byte[] unsigned(BigInteger value) {
    byte[] bytes = value.toByteArray();
    return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
  }

  /** Signs the card's dynamic data with the ICC private key as a card does for CDA (EMV Book 2, 6.6). */
  private OfflineDataAuthenticationData signedByTheCard(boolean tamper) throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(1024);
    java.security.KeyPair keys = generator.generateKeyPair();
    BigInteger modulus = ((RSAPublicKey) keys.getPublic()).getModulus();
    byte[] modulusBytes = unsigned(modulus);

    // ICC dynamic data: number length and number, CID, cryptogram, transaction data hash code (over
    // the terminal's record, the TVR here, as no GENERATE AC response data is held).
    ByteArrayOutputStream dynamicData = new ByteArrayOutputStream();
    dynamicData.write(DYNAMIC_NUMBER.length);
    dynamicData.write(DYNAMIC_NUMBER);
    dynamicData.write(0x40);
    dynamicData.write(CRYPTOGRAM);
    dynamicData.write(sha1(host.processingData.terminalData().toByteArray()));
    byte[] iccDynamicData = dynamicData.toByteArray();

    byte[] header = {0x05, 0x01, (byte) iccDynamicData.length};
    byte[] padding = new byte[modulusBytes.length - 3 - header.length - iccDynamicData.length - 20];
    Arrays.fill(padding, (byte) 0xBB);
    byte[] hash = sha1(header, iccDynamicData, padding, PAN);
    ByteArrayOutputStream recovered = new ByteArrayOutputStream();
    recovered.write(0x6A);
    recovered.write(header);
    recovered.write(iccDynamicData);
    recovered.write(padding);
    recovered.write(hash);
    recovered.write(0xBC);
    BigInteger signature = new BigInteger(1, recovered.toByteArray())
        .modPow(((RSAPrivateKey) keys.getPrivate()).getPrivateExponent(), modulus);
    byte[] sdad = leftPad(unsigned(signature), modulusBytes.length);
    if (tamper) {
      sdad[10] ^= 1;
    }

    host.processingData.generateAcTlvs().add(new Tlv("9F4B", sdad));
    host.processingData.Dashboard().add(new Tlv("9F27", new byte[] {0x40}));
    host.processingData.cardTlvs().add(new Tlv("5A", PAN));
    OfflineDataAuthenticationData data = new OfflineDataAuthenticationData(host.processingData, new Tlv("90"),
        new Tlv("9F32"), new Tlv("92"), new Tlv("9F46"),
        new Tlv("9F47", unsigned(((RSAPublicKey) keys.getPublic()).getPublicExponent())), new Tlv("8F"), "", null);
    data.setEncrypted(modulusBytes);
    return data;
  }

  private static byte[] leftPad(byte[] bytes, int length) {
    byte[] padded = new byte[length];
    System.arraycopy(bytes, 0, padded, length - bytes.length, bytes.length);
    return padded;
  }

  private void verify(OfflineDataAuthenticationData data) {
    ReaderConfiguration config = new ReaderConfiguration(
        new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)), List.of());
    TransactionData transaction = new TransactionData(TransactionType.PURCHASE, new Amount(12.5), null,
        Currency.getInstance("GBP"), new Date());
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage((DataSink<Object>) context -> context.runNested(new ConstantProvider<Object>(data),
        new StageChain<SdkContext<Object>>().addStage(new CdaVerificationStep())));
    pipeline.addStage((DataSink<Object>) context -> log.add("verified"));
    host.transaction(config, transaction).launch(pipeline);
  }

  /** K12: a CDA signature made with the ICC key verifies; its dynamic number and cryptogram are kept. */
  @Test
  public void aSignatureOfTheCardVerifies() throws Exception {
    OfflineDataAuthenticationData data = signedByTheCard(false);
    verify(data);
    assertEquals(List.of("verified"), log);
    assertArrayEquals(DYNAMIC_NUMBER, host.processingData.dynamicNumber);
    assertArrayEquals(CRYPTOGRAM, data.getCryptogram());
  }

  @Test
  public void aTamperedSignatureFailsTheTransaction() throws Exception {
    verify(signedByTheCard(true));
    assertEquals(List.of(), log);
    assertEquals(OutcomeType.END_APPLICATION, host.outcomes.get(0).getType());
  }
}

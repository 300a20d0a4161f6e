package com.sdk.decision;

import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.TestTransactions;
import com.s.model.ByteInfo;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DecisionStepTest {

  private final TestTransactions host = new TestTransactions();
  private final List<String> log = new ArrayList<>();

  private void analyse(String... issuerActionCodes) {
    for (String code : issuerActionCodes) {
      host.processingData.cardTlvs().add(new Tlv(code.substring(0, 4), ByteCodec.parseHex(code.substring(4))));
    }
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage(new DecisionStep());
    pipeline.addStage((DataSink<Object>) context -> log.add("approved offline"));
    host.launchPurchase(12.5, pipeline);
  }

  private void offlineDataAuthenticationNotPerformed() {
    host.processingData.verificationResults().first().set(ByteInfo.Bit.EIGHTH, true);
  }

  /** A TVR bit that the issuer's online code has sends an online-capable reader online. */
  @Test
  public void aTvrBitInTheOnlineCodeGoesOnline() {
    offlineDataAuthenticationNotPerformed();
    analyse("9F0E0000000000", "9F0F8000000000");
    assertEquals(OutcomeType.ONLINE_REQUEST, host.outcomes.get(0).getType());
    assertEquals(List.of(), log);
  }

  @Test
  public void aTvrBitInTheDenialCodeDeclines() {
    offlineDataAuthenticationNotPerformed();
    analyse("9F0E8000000000", "9F0F8000000000");
    assertEquals(OutcomeType.DECLINED, host.outcomes.get(0).getType());
  }

  @Test
  public void anOfflineOnlyReaderDeclinesOnTheDefaultCode() {
    host.processingData.setTerminalTransactionQualifiers(
        new TerminalTransactionQualifiers(ByteCodec.parseHex("28000000")));
    offlineDataAuthenticationNotPerformed();
    analyse("9F0E0000000000", "9F0F8000000000");
    assertEquals(OutcomeType.DECLINED, host.outcomes.get(0).getType());
  }

  @Test
  public void aClearTvrIsApprovedOffline() {
    analyse();
    assertEquals(List.of("approved offline"), log);
    assertEquals(List.of(), host.outcomes);
  }
}

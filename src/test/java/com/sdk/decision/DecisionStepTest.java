package com.sdk.decision;

import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.s.model.ByteInfo;
import com.sdk.model.Amount;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import org.junit.Test;

public class DecisionStepTest {

  private final TestTransactions host = new TestTransactions();
  private final List<String> log = new ArrayList<>();

  private void analyse(String... issuerActionCodes) {
    for (String code : issuerActionCodes) {
      host.processingData.cardTlvs().add(new Tlv(code.substring(0, 4), ByteCodec.parseHex(code.substring(4))));
    }
    ReaderConfiguration config = new ReaderConfiguration(
        new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)), List.of());
    TransactionData data = new TransactionData(TransactionType.PURCHASE, new Amount(12.5), null,
        Currency.getInstance("GBP"), new Date());
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage(new DecisionStep());
    pipeline.addStage((DataSink<Object>) context -> log.add("approved offline"));
    host.transaction(config, data).launch(pipeline);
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

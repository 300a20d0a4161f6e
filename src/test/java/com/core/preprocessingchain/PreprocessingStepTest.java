package com.core.preprocessingchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.sdk.model.Amount;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PreprocessingStepTest {

  private final TestTransactions host = new TestTransactions();
  private final List<String> log = new ArrayList<>();

  /** A combination whose terminal qualifiers are "36 00 40 00" (or "3E..": offline-only reader). */
  private static CombinationConfiguration combination(Boolean zeroAmountAllowed, boolean offlineOnly) {
    EntryPointConfigurationData data = new EntryPointConfigurationData(true, zeroAmountAllowed, false,
        new Amount(100), new Amount(50), new Amount(30), null,
        new TerminalTransactionQualifiers(ByteCodec.parseHex(offlineOnly ? "3E004000" : "36004000")), false);
    return new CombinationConfiguration("A0000001523010", "06", data, false, false, false, false, List.of());
  }

  private void preprocess(double amount, CombinationConfiguration combination) {
    ReaderConfiguration config = new ReaderConfiguration(
        new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)),
        List.of(new TransactionTypeConfiguration(TransactionType.PURCHASE, List.of(combination))));
    TransactionData data = TestTransactions.purchase(amount);
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage(new PreprocessingStep());
    pipeline.addStage((DataSink<Object>) context -> log.add("selection"));
    host.transaction(config, data).launch(pipeline);
  }

  private PreProcessingIndicators indicators() {
    return host.processingData.transaction.getPreProcessingIndicators().get(0).getSecond();
  }

  @Test
  public void anAmountAtTheStatusCheckThresholdAsksForAnOnlineCryptogram() {
    preprocess(1.0, combination(true, false));
    assertEquals(List.of("selection"), log);
    assertTrue(indicators().getStatusCheckRequested());
    assertFalse(indicators().getCvmRequired());
    assertTrue(indicators().getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
    assertFalse(indicators().getTerminalTransactionQualifiers().isCvmRequired());
  }

  @Test
  public void aZeroAmountWithoutNoCvmSupportGoesOnline() {
    preprocess(0.0, combination(null, false));
    assertTrue(indicators().getAmountZeroNoCvmSupportedFailed());
    assertTrue(indicators().getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
    assertEquals(List.of("selection"), log);
  }

  @Test
  public void aRefusedZeroAmountOnAnOfflineOnlyReaderLeavesNoCombination() {
    preprocess(0.0, combination(false, true));
    assertEquals(List.of(), log);
    assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, host.outcomes.get(0).getType());
  }

  @Test
  public void theReaderLimitDeclinesTheCombination() {
    preprocess(150.0, combination(true, false));
    assertEquals(List.of(), log);
    assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, host.outcomes.get(0).getType());
  }
}

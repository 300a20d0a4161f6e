package com.sdk.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Dashboard;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.sdk.candidate.ApplicationGroupingStage;
import com.s.ap.ApplicationIdentifierValidator;
import com.s.ap.ApplicationRecordStage;
import com.s.ap.DirectoryContentStage;
import com.sdk.candidate.ListOperationStage;
import com.sdk.config.ProcessingConfig;
import com.s.ee.DataSink;
import com.sdk.core.FlowControl;
import com.s.ee.SdkContext;
import com.sdk.core.StopReason;
import com.sdk.emv.DirectoryEntry;
import com.sdk.fci.DirectoryEntryList;
import com.sdk.fci.FciProprietary;
import com.sdk.emv.FciTemplate;
import com.core.option.PaymentOption;
import com.sdk.pipeline.StageBuilder;
import com.sdk.pipeline.StageContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * CombinationBuilder is responsible for constructing candidate entries
 * from directory entries and combination configurations, storing them in the
 * session and proceeding, or ending the flow when no candidate is found.
 */
public final class CombinationBuilder implements DataSink {

  @Override
  public void execute(StageContext stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    ProcessingConfig processingConfig = (ProcessingConfig) sdkContext.getBuilt();

    if (processingConfig.getDirectory().selectionResponse == null) {
      FciTemplate template = processingConfig.getDirectory()
          .getSelection()
          .fciTemplate;

      FciProprietary proprietary;
      DirectoryEntryList directoryList;
      List<DirectoryEntry> directoryEntries;
      List<DirectoryEntry> sortedEntries;
      List<Pair<CombinationConfiguration, As>> combinationPairs;
      List<CombinationConfiguration> combinationConfigs;
      List<Billing> billingItems;
      Dashboard dashboard;

      // A null template, proprietary, directory or entries list falls back to an empty list.
      // Entries are sorted ascending with DirectoryEntryComparator, and sortedWith keeps equal
      // priorities in FCI order.
      if (
          template == null
              || (proprietary = (FciProprietary) template.proprietary) == null
              || (directoryList = proprietary.directory) == null
              || (directoryEntries = directoryList.entries) == null
              || (sortedEntries = CollectionsKt.sortedWith(directoryEntries,
                  new DirectoryEntryComparator<DirectoryEntry>())) == null
      ) {
        sortedEntries = CollectionsKt.emptyList();
      }

      if (sortedEntries.isEmpty()) {
        FlowControl.DefaultImpls.showTryAgain((FlowControl) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
      } else {
        combinationPairs = processingConfig.combinationPairs;
        Collection<Pair<CombinationConfiguration, As>> remainingPairs = new ArrayList<>();

        // Pairs whose second element returns true from Billing() are dropped, so their
        // configurations never reach buildEntries.
        for (Pair<CombinationConfiguration, As> pair : combinationPairs) {
          if (!pair.getSecond().Billing()) {
            remainingPairs.add(pair);
          }
        }

        combinationPairs = (List<Pair<CombinationConfiguration, As>>) remainingPairs;
        // collectionSizeOrDefault gives the list size here. The 10 applies only to a
        // non-collection iterable.
        Collection<CombinationConfiguration> configs =
            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combinationPairs, 10));

        for (Pair<CombinationConfiguration, As> pair : combinationPairs) {
          configs.add(pair.getFirst());
        }

        combinationConfigs = (List<CombinationConfiguration>) configs;
        billingItems = CombinationBuilder.buildEntries(sortedEntries, combinationConfigs);
        dashboard = new Dashboard(billingItems);

        // Sorted entries can still produce nothing, because each stage chain may reset before
        // ApplicationRecordStage. So dashboard.As is checked for emptiness again.
        if (dashboard.As.isEmpty()) {
          FlowControl.DefaultImpls.showTryAgain((FlowControl) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
        } else {
          sdkContext.getSession().candidateList = dashboard;
          (new Object[1])[0] = dashboard;
          sdkContext.proceed();
        }
      }
    } else {
      FlowControl.DefaultImpls.showTryAgain((FlowControl) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
    }
  }

  /**
   * Starts a new five-stage chain for every combination and entry, with combinations as the outer
   * loop. For example, 2 configurations and 3 entries start 6 chains. Candidates are appended in
   * that order through the shared list, and a null entries list gives an empty result.
   */
  private static List<Billing> buildEntries(List<DirectoryEntry> entries, List<CombinationConfiguration> combinations) {
    List<Billing> candidates = new ArrayList<>();

    for (CombinationConfiguration combo : combinations) {
      if (entries != null) {
        for (DirectoryEntry entry : entries) {
          new StageBuilder<>()
              .addStage(new ApplicationIdentifierValidator())
              .addStage(new ApplicationGroupingStage())
              .addStage(new DirectoryContentStage())
              .addStage(new ListOperationStage())
              .addStage(new ApplicationRecordStage())
              .build()
              .start(new PaymentOption(candidates, combo, entry));
        }
      }
    }

    return candidates;
  }
}

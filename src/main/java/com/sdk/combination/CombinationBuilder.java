/*
 * Turns the directory read into the session's candidate list. process reads the ProcessingConfig
 * from the context, sorts directory entries by application priority, and keeps the configurations
 * whose indicators are not declined. It then runs a fresh five-stage chain for every configuration
 * and entry pair, with ApplicationRecordStage appending to a shared list. A directory error, no
 * entries, or no resulting candidates each end the flow with StopReason.SECOND_STAGE; otherwise
 * the list is stored in processing data and the flow proceeds. handle only forwards to DataSink's
 * default execute.
 */
package com.sdk.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.s.matching.AidMatchStage;
import com.s.ap.ApplicationIdentifierValidator;
import com.s.ap.ApplicationRecordStage;
import com.s.ap.DirectoryContentStage;
import com.s.matching.KernelIdMatchStage;
import com.sdk.config.ProcessingConfig;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;
import com.sdk.core.StopReason;
import com.sdk.emv.DirectoryEntry;
import com.sdk.emv.FciIssuerDataPpse;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.sdk.emv.FciTemplate;
import com.core.option.PaymentOption;
import com.s.p.StageChain;
import com.s.p.Chain;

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
  public final void handle(Chain stageContext, Object o) {
    DataSink.DefaultImpls.execute(this, stageContext, (SdkContext) o);
  }

  @Override
  public void process(SdkContext sdkContext) {
    ProcessingConfig processingConfig = (ProcessingConfig) sdkContext.getBuilt();

    if (processingConfig.getDirectory().getError() == null) {
      FciTemplate template = processingConfig.getDirectory()
          .getData()
          .getFciTemplate();

      ProprietaryTemplateDataPpse proprietary;
      FciIssuerDataPpse directoryList;
      List<DirectoryEntry> directoryEntries;
      List<DirectoryEntry> sortedEntries;
      List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs;
      List<CombinationConfiguration> combinationConfigs;
      List<Candidate> candidates;
      CandidateList candidateList;

      // Any null link from the FCI template down to the entry list falls back to an empty list, so
      // a missing template terminates the same way as a template with no entries.
      if (
          template == null
              || (proprietary = (ProprietaryTemplateDataPpse) template.getFciProprietaryTemplate()) == null
              || (directoryList = proprietary.getFciIssuerData()) == null
              || (directoryEntries = directoryList.getDirectoryEntries()) == null
              || (sortedEntries = CollectionsKt.sortedWith(directoryEntries,
                  new DirectoryEntryComparator<DirectoryEntry>())) == null
      ) {
        sortedEntries = CollectionsKt.emptyList();
      }

      if (sortedEntries.isEmpty()) {
        Terminable.DefaultImpls.terminate((Terminable) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
      } else {
        combinationPairs = processingConfig.combinationPairs;
        Collection<Pair<CombinationConfiguration, PreProcessingIndicators>> remainingPairs = new ArrayList<>();

        // Pairs whose second element returns true from getDeclined() are dropped, so their
        // configurations never reach buildEntries.
        for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : combinationPairs) {
          if (!pair.getSecond().getDeclined()) {
            remainingPairs.add(pair);
          }
        }

        combinationPairs = (List<Pair<CombinationConfiguration, PreProcessingIndicators>>) remainingPairs;
        Collection<CombinationConfiguration> configs =
            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combinationPairs, 10));

        for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : combinationPairs) {
          configs.add(pair.getFirst());
        }

        combinationConfigs = (List<CombinationConfiguration>) configs;
        // Configurations keep their pair order and entries are already sorted, so candidates come
        // out grouped by configuration and ordered by priority within each group.
        candidates = CombinationBuilder.buildEntries(sortedEntries, combinationConfigs);
        candidateList = new CandidateList(candidates);

        // Sorted entries can still produce nothing, because each stage chain may reset before
        // ApplicationRecordStage. So candidateList.candidates is checked for emptiness again.
        if (candidateList.candidates.isEmpty()) {
          Terminable.DefaultImpls.terminate((Terminable) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
        } else {
          // Only a non-empty list is stored; every terminate path leaves processingData's
          // candidateList unassigned by this method.
          sdkContext.processingData().candidateList = candidateList;
          sdkContext.proceed();
        }
      }
    } else {
      // A directory error terminates before the FCI template is read.
      Terminable.DefaultImpls.terminate((Terminable) sdkContext, StopReason.SECOND_STAGE, null, false, 6);
    }
  }

  /**
   * Runs one chain per configuration and entry: two configurations and three entries give six runs
   * and at most six candidates. Each PaymentOption gets the same candidates list, which is how
   * ApplicationRecordStage's additions reach the returned list. A null entries list yields an
   * empty result.
   */
  private static List<Candidate> buildEntries(List<DirectoryEntry> entries, List<CombinationConfiguration> combinations) {
    List<Candidate> candidates = new ArrayList<>();

    for (CombinationConfiguration combo : combinations) {
      if (entries != null) {
        for (DirectoryEntry entry : entries) {
          // Stages are rebuilt for every run, so no stage state carries over. A stage that calls
          // reset instead of proceed does not pass the option on, so ApplicationRecordStage never
          // adds it.
          new StageChain<>()
              .addStage(new ApplicationIdentifierValidator())
              .addStage(new AidMatchStage())
              .addStage(new DirectoryContentStage())
              .addStage(new KernelIdMatchStage())
              .addStage(new ApplicationRecordStage())
              .build()
              .start(new PaymentOption(candidates, combo, entry));
        }
      }
    }

    return candidates;
  }
}

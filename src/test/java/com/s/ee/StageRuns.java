package com.s.ee;

import com.s.dm.JobSource;
import com.s.p.Chain;
import com.s.p.Stage;
import com.s.p.StageChain;
import com.sdk.transaction.TerminalEvents;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import java.util.List;

/** Runs stages on a context as the host's transaction does, for the tests of single steps. */
public final class StageRuns {

  private StageRuns() {
  }

  /**
   * Runs the stages on the provider's data in the transaction; the outcomes the host hears go to
   * outcomes. True when the flow went on past the last stage.
   */
  public static boolean proceeds(ContextProvider provider, DefaultTransactionContext transaction,
      List<TransactionOutcome> outcomes, Stage... stages) {
    return proceeds(provider, transaction, null, outcomes, null, stages);
  }

  /** As above, with the context's jobs, and the UI requests the host hears going to prompts (if given). */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static boolean proceeds(ContextProvider provider, DefaultTransactionContext transaction, JobSource jobs,
      List<TransactionOutcome> outcomes, List<UiRequest> prompts, Stage... stages) {
    boolean[] proceeded = {false};
    StageChain<SdkContext<Object>> chain = new StageChain<>();
    for (Stage stage : stages) {
      chain.addStage(stage);
    }
    chain.addStage(new Stage<SdkContext<Object>>() {
      @Override
      public void handle(Chain<? super SdkContext<Object>> next, SdkContext<Object> context) {
        proceeded[0] = true;
      }
    });
    TerminalEvents events = new TerminalEvents() {
      @Override
      public void onUiRequest(UiRequest uiRequest) {
        if (prompts != null) {
          prompts.add(uiRequest);
        }
      }

      @Override
      public void onOutcome(TransactionOutcome outcome) {
        outcomes.add(outcome);
      }

      @Override
      public TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index) {
        return null;
      }
    };
    new SdkContext<Object>(provider, chain, transaction, jobs, events).run();
    return proceeded[0];
  }
}

package com.s.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * A flow that a stage can end with END_APPLICATION (SdkContext is one): reason is the stage's own
 * code for the end, message what the reader is to show.
 */
public interface Terminable {

  void terminate(Object reason, UiRequest.MessageIdentifier message, boolean flag);

  final class DefaultImpls {
    /** Calls terminate with defaults (null, null, false) for the arguments flagged in mask. */
    public static void terminate(Terminable terminable, Object reason, UiRequest.MessageIdentifier message,
        boolean flag, int mask) {
      terminable.terminate((mask & 1) != 0 ? null : reason, (mask & 2) != 0 ? null : message,
          (mask & 4) != 0 ? false : flag);
    }
  }
}

/*
 * Callbacks for the transaction UI: showing a try-again prompt or a message, and reporting device
 * and network connection states. DefaultImpls gives showMessage default arguments chosen by a bit
 * mask.
 */
package com.s.ee;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface TransactionUiListener {

  void showTryAgain(TryAgainOutcomeType tryAgainType);

  void showMessage(int code, UiRequest.MessageIdentifier messageIdentifier, boolean doSave);

  void onDevicesIdle();

  void onDeviceDisconnected();

  void onDeviceNotPaired();

  void onDeviceConnected();

  void onSingleDeviceAvailable();

  void onConnectRequested();

  void onNetworkConnected();

  final class DefaultImpls {
    /** Calls {@link TransactionUiListener#showMessage} with defaults for the arguments flagged in {@code mask}. */
    public static void showMessage(TransactionUiListener listener, int code,
        UiRequest.MessageIdentifier messageIdentifier, boolean doSave, int mask) {
      // Bit 1 replaces code with 0, bit 2 replaces the identifier with
      // INSERT_SWIPE_OR_TRY_ANOTHER_CARD, and bit 4 replaces doSave with false. For example, mask
      // 5 passes code 0 and doSave false but keeps the given identifier.
      listener.showMessage((mask & 1) != 0 ? 0 : code,
          (mask & 2) != 0 ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD : messageIdentifier,
          (mask & 4) != 0 ? false : doSave);
    }
  }
}

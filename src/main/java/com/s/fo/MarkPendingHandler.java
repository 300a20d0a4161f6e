package com.s.fo;

import android.os.Process;
import com.zaldanix.dispatch.SessionState;
import com.s.state.StateMachine;
import com.s.message.Message;
import com.zaldanix.pipeline.MessageHandler;
import com.zaldanix.state.ChannelState;

/**
 * Only marks the channel pending, so ResultHandler's next call ends the application.
 */
public final class MarkPendingHandler implements MessageHandler {
  public static int counter;
  public static int cachedUid;

  @Override
  public final void handle(Message message, SessionState state, StateMachine context) {
    ((ChannelState) state).pending = true;
  }

  // The uid is read again only once every 7631870 calls; otherwise the cached value is returned.
  public static int getProcessUid() {
    // The first call, with counter 0, always reads the uid.
    int i = counter;
    int remainder = i % 7631870;
    counter = i + 1;
    if (remainder != 0) {
      return cachedUid;
    }
    return cachedUid = Process.myUid();
  }
}

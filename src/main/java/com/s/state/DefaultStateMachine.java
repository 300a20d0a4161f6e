/*
 * Runs a message-driven state machine: StateRouter objects are kept by id, permitted moves are
 * kept in a TransitionTable, and each incoming message goes to the handler that the active state
 * registered for the message's type. transitionTo checks the table, runs the leaving state's exit
 * handler, switches activeState and then runs the entering state's entry handler, passing the
 * shared Channel and this machine to each. Any failure during dispatch goes to reportError, which
 * sends an error reply to the listener. Before the reply, reportError decodes a method name from
 * packed integers with resolveReflectiveName and calls that method on the error through
 * reflection.
 */
package com.s.state;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.hs.InstanceCache;
import com.s.ej.BlockCipher;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.gw.MessageRequest;
import com.s.model.Identifier;
import com.s.reflect.MethodRegistry;
import com.s.security.SecurityIncidentException;
import com.s.transport.Channel;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DefaultStateMachine implements StateMachine {

    /**
     * Keyed by each state's stateId; adding a second state with the same id replaces the map
     * entry.
     */
    private Map<Identifier, StateRouter> states;
    /**
     * Receives error replies; while it is null, handleMessage drops failures silently.
     */
    private MessageHandler listener;
    private Identifier machineId;
    private TransitionTable transitionTable;
    /**
     * Set by the first addState call and changed afterwards only by transitionTo; handleMessage,
     * transitionTo and reset dereference it, so at least one state must be added before they are
     * used.
     */
    private StateRouter activeState;
    // First state passed to start(); reset() returns to it
    private StateRouter currentState;
    /**
     * The same channel is handed to every handler, including entry and exit handlers.
     */
    private Channel channel;
    private InstanceCache handle = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    // Round keys of the string cipher
    private static int[] keySchedule = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    public DefaultStateMachine(Channel channel, Identifier machineId) {
        this.channel = channel;
        this.states = new HashMap();
        this.machineId = machineId;
        this.transitionTable = new TransitionTable();
    }

    /**
     * The first state added becomes active. If states are added before start, the active state
     * stays that first one and is not the start state; a later duplicate id never changes
     * activeState.
     */
    @Override
    public final StateMachine addState(StateRouter state) {
        if (this.activeState == null) {
            this.activeState = state;
        }

        this.states.put(state.stateId, state);
        String name = state.stateId.name;
        name = activeState.stateId.name;
        return this;
    }

    @Override
    public final StateMachine start(StateRouter initial) {
        if (this.currentState == null) {
            this.currentState = initial;
            this.addState(initial);
        }

        return this;
    }

    @Override
    public final StateMachine reset() {
        if (this.currentState != null && !this.activeState.stateId.equals(this.currentState.stateId)) {
            Identifier initialId = this.currentState.stateId;
            this.transitionTo(initialId);
        }

        return this;
    }

    @Override
    public final StateMachine allowTransition(Identifier from, Identifier to) {
        this.transitionTable.allow(from, to);
        return this;
    }

    @Override
    public final void transitionTo(Identifier target) {
        StateRouter next = this.states.get(target);
        String name = this.machineId.name;
        name = activeState.stateId.name;
        name = next.stateId.name;
        if (this.transitionTable.isAllowed(this.activeState.stateId, target)) {
            this.activeState.forwardToFallback(this.channel, this);
            this.activeState = next;
            next.forwardToPrimary(this.channel, this);
        } else {
            // A rejected move leaves activeState unchanged and runs no handlers.
            throw new SecurityException("Security Incident : State transition is not allowed");
        }
    }

    @Override
    public final void handleMessage(Message message) {
        String name = this.machineId.name;

        // Exceptions from the lookup and from the handler are both caught below, so a caller never
        // sees a dispatch failure.
        try {
            InstanceCache cache = this.activeState.instanceCache;
            // An unregistered message type in the active state is treated like a handler failure:
            // the thrown exception is caught and reported.
            if (!this.activeState.handlers.containsKey(message.getType())) {
                cache = this.activeState.instanceCache;
                throw new SecurityIncidentException("Security Incident : Message is not expected in this state.");
            }

            this.activeState.handlers.get(message.getType()).handle(message, this.channel, this);
            cache = this.activeState.instanceCache;
        } catch (Exception e) {
            if (this.listener != null) {
                this.reportError(message, e);
            }
        }

    }

    @Override
    public final StateRouter getActiveState() {
        return this.activeState;
    }

    @Override
    public final StateMachine setListener(MessageHandler listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void reportError(Message message, Exception error) {
        try {
            String name = this.activeState.stateId.name;
            name = message.getType().name;
            name = message.getSource().name;
            name = message.getDestination().name;

            try {
                float maxVolume = AudioTrack.getMaxVolume();
                // The decoded length depends on the sign of the maximum volume: a positive value
                // gives 1 + 9 = 10 characters, zero gives 9, a negative value gives 8.
                int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 9;
                int[] encoded = {-651909598, 976553222, 1017469111, 1604899997, 286211714, 1663063031};
                Object[] out = new Object[1];
                // The decoded string lands in out[0] and is used as a no-argument method name
                // looked up on Throwable and invoked on error.
                resolveReflectiveName(length, encoded, out);
                String result = (String) Throwable.class.getMethod((String) out[0], null).invoke(error, null);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so rethrowing the cause surfaces the original
                // exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (this.listener != null) {
                // The reply swaps source and destination so that it goes back to the original
                // sender; it keeps the message type and carries the error inside a MessageRequest.
                MessageBuilder reply = new MessageBuilder();
                reply.destination = message.getSource();
                reply.source = message.getDestination();
                reply.listener = new MessageRequest(error);
                reply.type = message.getType();
                this.listener.handle(reply.build(), this.channel, this);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }

    }

    @Override
    public final StateMachine allowBidirectional(Identifier first, Identifier second) {
        // Records both directions as two separate entries in the table.
        this.transitionTable.allow(first, second);
        this.transitionTable.allow(second, first);
        return this;
    }

    // Decodes the packed character blocks of encoded into out[0]
    private static void resolveReflectiveName(int length, int[] encoded, Object[] out) {
        // Any failure, whether from reflection or from decoding, ends in the unwrap-and-rethrow
        // code at the end.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] decoded = new char[encoded.length * 2];
            int[] keys = keySchedule;
            Throwable failure;
            decode: {
                // Each key is passed through a helper method. The registry caches it under a
                // numeric id and, on a miss, resolves it from the given arguments. This first pass
                // only fixes keyCount.
                if (keys != null) {
                    int count = keys.length;
                    int[] unmasked = new int[count];
                    for (int i = 0; i < count; i++) {
                        int key = keys[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodRegistry.get(1360797313);
                            if (method == null) {
                                method = MethodRegistry.resolve((android.os.Process.myPid() >> 22) + 77443,
                                        (char) (9125 - (ViewConfiguration.getTouchSlop() >> 8)),
                                        24 - (ViewConfiguration.getWindowTouchSlop() >> 8), 237450677, false, "B",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        unmasked[i] = value;
                    }
                    keys = unmasked;
                }

                // keyCount must not exceed the length of the second pass's output, because
                // arraycopy reads that many entries from it.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // A second pass over the same key array produces the round keys that are actually
                // used.
                int[] source = keySchedule;
                if (source != null) {
                    int count = source.length;
                    int[] unmasked = new int[count];
                    for (int i = 0; i < count; i++) {
                        int key = source[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodRegistry.get(1360797313);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int first = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 77442;
                                char second = (char) (9125 - TextUtils.getCapsMode("", 0, 0));
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = MethodRegistry.resolve(first, second,
                                        25 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 237450677,
                                        false, "B", new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        unmasked[i] = value;
                    }
                    source = unmasked;
                }

                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                cipher.index = 0;
                // Each block reads encoded[index] and encoded[index + 1], so encoded holds pairs
                // of ints, each int packing two chars. Nothing inside the loop except the helper
                // call at its end changes cipher.index, so that call is what advances the loop.
                while (cipher.index < encoded.length) {
                    block[0] = (char) (encoded[cipher.index] >> 16);
                    block[1] = (char) encoded[cipher.index];
                    block[2] = (char) (encoded[cipher.index + 1] >> 16);
                    block[3] = (char) encoded[cipher.index + 1];
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    BlockCipher.prepareKeys(roundKeys);

                    // Sixteen Feistel rounds: the left half is XORed with a round key and mixed, a
                    // helper combines it into a new value, and the halves move one place. The
                    // round keys must therefore have at least 18 entries.
                    for (int round = 0; round < 16; round++) {
                        cipher.left ^= roundKeys[round];
                        int mixed = BlockCipher.mix(cipher.left);
                        int value;
                        try {
                            Object[] args = {cipher, mixed, cipher, cipher};
                            Object method = MethodRegistry.get(-299376304);
                            if (method == null) {
                                method = MethodRegistry.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                        + 31299, (char) (View.resolveSize(0, 0) + 46540),
                                        34 - TextUtils.getOffsetAfter("", 0), -1323513244, false, "D",
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        cipher.left = cipher.right;
                        cipher.right = value;
                    }

                    // This undoes the final half swap of the last round, then XORs in the two
                    // whitening keys at positions 16 and 17.
                    int swap = cipher.left;
                    cipher.left = cipher.right;
                    cipher.right = swap;
                    cipher.right ^= roundKeys[16];
                    cipher.left ^= roundKeys[17];
                    int leftWord = cipher.left;
                    int rightWord = cipher.right;
                    block[0] = (char) (cipher.left >>> 16);
                    block[1] = (char) cipher.left;
                    block[2] = (char) (cipher.right >>> 16);
                    block[3] = (char) cipher.right;
                    BlockCipher.prepareKeys(roundKeys);
                    // Four plaintext chars are written at twice the block index, which is why
                    // decoded holds two chars per encoded int. For example, six ints give room for
                    // 12 chars.
                    decoded[cipher.index * 2] = block[0];
                    decoded[cipher.index * 2 + 1] = block[1];
                    decoded[cipher.index * 2 + 2] = block[2];
                    decoded[cipher.index * 2 + 3] = block[3];

                    try {
                        Object[] args = {cipher, cipher};
                        Object method = MethodRegistry.get(-1176810974);
                        if (method == null) {
                            method = MethodRegistry.resolve(28988 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) (13205 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                    Color.green(0) + 32, -421502698, false, "C",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                }

                // Only the first length chars are kept. With six ints and a length of 10, the last
                // 2 of the 12 decoded chars are dropped.
                out[0] = new String(decoded, 0, length);
                return;
            }

            // A break out of the labelled block lands here with failure set; a reflective wrapper
            // is unwrapped to its cause before rethrowing.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that does not
     * declare it. The RuntimeException return type lets callers write throw sneakyThrow(x) so the
     * compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

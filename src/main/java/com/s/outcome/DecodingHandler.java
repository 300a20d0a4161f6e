/*
 * Handles an outcome message whose listener is a MessageRequest by reporting a PROCESSING_ERROR to
 * the session's processor, with no tag lookup. Before that report, it builds a method name with
 * decodeString, looks up that no-argument method on Throwable and invokes it on the request's
 * error. If that step fails, the failure is unwrapped to its cause and propagates instead of the
 * report. decodeString builds a string from a static char table through reflectively loaded
 * per-character methods, plus optional rotation, reversal and shift. rethrow lets checked
 * throwables leave both methods without being declared.
 */
package com.s.outcome;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.ex.TransactionError;
import com.s.gw.MessageRequest;
import com.s.message.Message;
import com.s.loader.MethodCache;
import com.s.pipeline.Sink;
import com.zaldanix.transaction.SessionState;
import com.s.util.IntRef;

import java.lang.reflect.Method;

public final class DecodingHandler extends AbstractOutcomeHandler {

    /**
     * decodeString uses this table as its source; every entry is passed through a reflective
     * method before a window of it is copied out.
     */
    private static char[] chars = {
};

    public DecodingHandler(Sink next) {
        super(next);
    }

    @Override
    protected void handleRequest(Message transition, SessionState state) {
        try {
            // The transition's listener must be a MessageRequest; its error is the target of the
            // reflective call below.
            MessageRequest request = (MessageRequest) transition.getListener();
            Exception e = request.error;
            Object message;
            try {
                int[] params = {};
                Object[] result = new Object[1];
                decodeString("", true, params, result);
                // The name built by decodeString is resolved as a public no-argument method of
                // Throwable and invoked on the request error.
                message = Throwable.class.getMethod((String) result[0], (Class<?>[]) null).invoke(e, (Object[]) null);
            } catch (Throwable th) {
                // Reflection wraps failures of the invoked method in an exception whose cause is
                // the real throwable, so the cause is rethrown when present.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // This report is reached only when the reflective call completed without throwing; the
            // processor receives no tag lookup.
            state.processor.onFailure(TransactionError.PROCESSING_ERROR, null);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the built string to result[0]. params supplies offset, length, shift and rotation in
     * that order, so it needs at least four entries. When str is not null, its ISO-8859-1 bytes
     * act as per-position flags, so str needs at least length characters.
     */
    private static void decodeString(String str, boolean reverse, int[] params, Object[] result) {
        try {
            byte[] bytes = str != null ?
                str.getBytes("ISO-8859-1") : null;
            IntRef index = new IntRef();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = chars;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    for (int i = 0; i < sourceLength; i++) {
                        char c = source[i];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            // The Method is looked up in MethodCache by key and loaded with
                            // MethodCache.load only when get returns null.
                            Object method = MethodCache.get(-943874646);
                            if (method == null) {
                                int id = 41586 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                char key = (char) (View.MeasureSpec.getMode(0) + 25156);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = MethodCache.load(id, key,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20, -1736001890, false,
                                        "", new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Any failure leaves the labelled block at once, and the throwable is
                            // rethrown after it; result[0] is then left unset.
                            break decoding;
                        }
                        mapped[i] = value;
                    }
                    source = mapped;
                }
                char[] buffer = new char[length];
                // Only the window from offset to offset + length of the mapped table is used; it
                // must lie inside the table, or arraycopy throws.
                System.arraycopy(source, offset, buffer, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    index.value = 0;
                    char previous = '\0';
                    while (index.value < length) {
                        // A flag byte of 1 selects the first two-argument method; any other value
                        // selects the second. Each receives the current char and the previously
                        // decoded char.
                        if (bytes[index.value] == 1) {
                            int position = index.value;
                            char current = buffer[index.value];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(1748514794);
                                if (method == null) {
                                    method = MethodCache.load((ViewConfiguration.getJumpTapTimeout() >> 16) + 70999,
                                            (char) (15614 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                            View.combineMeasuredStates(0, 0) + 21, 922950878, false, "",
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = value;
                        } else {
                            int position = index.value;
                            char current = buffer[index.value];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(1501217797);
                                if (method == null) {
                                    method = MethodCache.load(77790
                                            - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            (char) (28937 - View.resolveSize(0, 0)),
                                            27 - (ViewConfiguration.getLongPressTimeout() >> 16), 104984369, false, "",
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = value;
                        }
                        // Each position depends on the one before, so positions have to be decoded
                        // in order.
                        previous = decoded[index.value];
                        try {
                            Object[] args = new Object[2];
                            args[1] = index;
                            args[0] = index;
                            Object method = MethodCache.get(772139875);
                            if (method == null) {
                                method = MethodCache.load(TextUtils.indexOf("", '0', 0, 0) + 72197,
                                        (char) (16683 - TextUtils.indexOf("", "", 0)),
                                        25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 1899937879, false,
                                        "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    buffer = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(buffer, 0, copy, 0, length);
                    // This rotates the buffer left by rotation places. For example, with length 5
                    // and rotation 2, "abcde" becomes "cdeab".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, buffer, split, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    index.value = 0;
                    while (index.value < length) {
                        reversed[index.value] = buffer[length - index.value - 1];
                        index.value++;
                    }
                    buffer = reversed;
                }
                if (shift > 0) {
                    index.value = 0;
                    while (index.value < length) {
                        // The shift is subtracted from every char, so with a shift of 3, 'd'
                        // becomes 'a'.
                        buffer[index.value] = (char) (buffer[index.value] - params[2]);
                        index.value++;
                    }
                }
                result[0] = new String(buffer);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown unchanged without a checked
     * declaration. The RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds the tag-rule tree that configures one contactless transaction, keyed by scheme,
 * transaction type and CVM capability. The constructor fills a fixed table of allowed
 * combinations, and createConfiguration either picks the matching table entry or, for the CUSTOM
 * scheme, writes the transaction type directly. It then adds kernel settings, CVM elements, a
 * group of required-tag rules and a final ReservedTagValidator to one CompositeRule. One kernel
 * value comes from decode, which rebuilds a string from keyChars through cached reflective calls.
 */
package com.s.mastercard;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class MastercardConfigurationFactory {
    public static MastercardConfigurationFactory instance;

    // Encoded character data read by decode()
    private static char[] keyChars = {'\ubfcd', '\ubfe5'};

    /**
     * Replaced on every createConfiguration call, so it holds only the most recently built tree.
     */
    private com.s.gu.CompositeRule configRoot;
    /**
     * Allowed scheme, transaction type and CVM combinations, and the rule object returned for each
     * one.
     */
    private List<ProfileFlagElement> rules;

    /**
     * Any combination missing from this table makes createConfiguration throw for a non-CUSTOM
     * scheme. For example, MAESTRO with PURCHASE and SIGNATURE has no entry.
     */
    public MastercardConfigurationFactory() {
        rules = new ArrayList<>();

        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.ONLINE_PIN_AND_SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.CDCVM_ONLY));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.NO_CVM));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.CDCVM_ONLY));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.NO_CVM));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.ONLINE_PIN_AND_SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE, com.s.ex.CvmCapability.NO_CVM));
        // Refunds are listed only with NO_CVM, for all three schemes.
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.REFUND, com.s.ex.CvmCapability.NO_CVM));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MAESTRO, com.s.ex.TransactionType.REFUND, com.s.ex.CvmCapability.NO_CVM));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.REFUND, com.s.ex.CvmCapability.NO_CVM));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MASTERCARD, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.ONLINE_PIN_AND_SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.MAESTRO, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.ONLINE_PIN));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.SIGNATURE));
        rules.add(new ProfileFlagElement(com.s.ex.Scheme.US_MAESTRO, com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK, com.s.ex.CvmCapability.ONLINE_PIN_AND_SIGNATURE));
    }

    /**
     * The CUSTOM scheme skips the table check, so any transaction type and CVM are accepted there.
     * Other schemes throw IllegalArgumentException unless the triple is in rules.
     */
    public final com.s.gu.TagRule createConfiguration(com.s.ex.Scheme scheme, com.s.ex.TransactionType transactionType, com.s.ex.CvmCapability cvm) {
        configRoot = new com.s.gu.CompositeRule();
        if (scheme != com.s.ex.Scheme.CUSTOM) {

            // All three fields must match. The list can hold ProfileFlagElement values because
            // that class implements TagRule.
            List<com.s.gu.TagRule> list = rules.stream().filter(connTag -> connTag.scheme == scheme && connTag.cvm == cvm && connTag.transactionType == transactionType)
                    .collect(Collectors.toList());

            if (list.isEmpty()) throw new IllegalArgumentException("Invalid profile configuration provided by Mobile POS");
            // The table holds no duplicate triples, so at most one entry matches and index 0 is
            // that entry.
            configRoot.children.add(list.get(0));
        } else {
            // Tag 156 is the same tag the first required rule below checks. Here its value is the
            // mapped transaction-type bytes instead of a ProfileFlagElement.
            configRoot.children.add(new com.s.gu.DefaultTagRule(156, com.s.ep.ByteBuffer2.of(com.s.mapping.TransactionTypeMapper.map(transactionType))));
        }
        com.s.gu.CompositeRule kernelConfig = new com.s.gu.CompositeRule();
        kernelConfig.children.add(new com.s.gu.DefaultTagRule(14647587));
        kernelConfig.children.add(new com.s.gu.DefaultTagRule(14647575));
        Object[] decoded = new Object[1];
        // With offset 0, length 2, shift 0 and rotation 1, both flag bytes are 0, so each position
        // takes the non-1 mixing branch. The rotation then swaps the two characters.
        decode("\0\0", false, new int[]{0, 2, 0, 1}, decoded);
        // The decoded string is interned and wrapped as the value of this kernel tag.
        kernelConfig.children.add(new com.s.gu.DefaultTagRule(14647564, com.s.ep.ByteBuffer2.of(((String) decoded[0]).intern())));
        configRoot.children.add(kernelConfig);

        // CvmCapabilityElement and CvmLimitElement are added on both paths, including CUSTOM.
        configRoot.children.add(new CvmCapabilityElement(cvm));
        configRoot.children.add(new CvmLimitElement(cvm));

        com.s.gu.CompositeRule errorConfig = new com.s.gu.CompositeRule();
        // Each rule pairs a tag number with a message naming the setting that should have supplied
        // it.
        errorConfig.children.add(new com.s.gu.RequiredTagRule(156, "Mobile POS failed to configure Transaction type"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647579, "Mobile POS failed to configure Kernel Configuration"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647576, "Mobile POS failed to configure CVM Capability"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647577, "Mobile POS failed to configure No CVM Capability"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647590, "Mobile POS failed to configure Reader CVM Required Limit"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647588, "Mobile POS failed to configure Reader Transaction limit with No On Device CVM Limit"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647589, "Mobile POS failed to configure Reader Transaction limit with On Device CVM"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647585, "Mobile POS failed to configure Terminal Action Code Denial"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647586, "Mobile POS failed to configure Terminal Action Code Online"));
        errorConfig.children.add(new com.s.gu.RequiredTagRule(14647584, "Mobile POS failed to configure Terminal Action Code Default"));
        configRoot.children.add(errorConfig);

        // Added as the final child, after every configuring and required-tag rule.
        com.s.gu.ReservedTagValidator completionElement = new com.s.gu.ReservedTagValidator();
        configRoot.children.add(completionElement);

        return configRoot;
    }

    // Decodes a string from keyChars as described by params; the result is stored in out[0]
    private static void decode(String encoded, boolean reverse, int[] params, Object[] out) {
        // Every throwable, checked ones included, reaches the outer catch and leaves through
        // sneakyThrow without being declared.
        try {
            // ISO-8859-1 maps each char to one byte, so flags has one entry per character of
            // encoded. The mixing loop indexes flags up to length, so encoded must have at least
            // length characters. A null encoded skips mixing.
            byte[] flags = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            com.s.support.DecoderIndex cursor = new com.s.support.DecoderIndex();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            // keyChars itself is never written to. Converted characters go into a fresh array.
            char[] source = keyChars;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int sourceLength = source.length;
                    char[] unpacked = new char[sourceLength];
                    for (int i = 0; i < sourceLength; i++) {
                        char value = source[i];
                        char converted;
                        try {
                            // The converter method is looked up by key and resolved only on a
                            // cache miss. Each source character is then passed to it one at a
                            // time.
                            Object method = com.s.reflect.MethodCache.get(-943874646);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = com.s.reflect.MethodCache.resolve(41586 - KeyEvent.normalizeMetaState(0),
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 25155), 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        -1736001890, false, "k", new Class[]{int.class});
                            }
                            converted = (Character) ((Method) method).invoke(null, (int) value);
                        } catch (Throwable e) {
                            // Leaves the labeled block and skips every later step, going straight
                            // to the rethrow code after it.
                            failure = e;
                            break decoding;
                        }
                        unpacked[i] = converted;
                    }
                    source = unpacked;
                }
                char[] result = new char[length];
                // Requires offset + length to be at most the source length. Here 0 + 2 equals the
                // length of keyChars.
                System.arraycopy(source, offset, result, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    cursor.index = 0;
                    // Each output character feeds the conversion of the next one. The first
                    // position is paired with '\0'.
                    char previous = '\0';
                    while (cursor.index < length) {
                        int position = cursor.index;
                        char current = result[cursor.index];
                        char converted;
                        try {
                            Object method;
                            // A flag byte of exactly 1 selects one two-argument converter. Any
                            // other byte value selects the other.
                            if (flags[position] == 1) {
                                method = com.s.reflect.MethodCache.get(1748514794);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = com.s.reflect.MethodCache.resolve(71000
                                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) (15613 - MotionEvent.axisFromString("")),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 22, 922950878, false, "m",
                                            new Class[]{int.class, int.class});
                                }
                            } else {
                                method = com.s.reflect.MethodCache.get(1501217797);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = com.s.reflect.MethodCache.resolve(77791
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28937),
                                            27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 104984369, false, "o",
                                            new Class[]{int.class, int.class});
                                }
                            }
                            converted = (Character) ((Method) method).invoke(null, (int) current, (int) previous);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mixed[position] = converted;
                        // The cursor has not moved yet, so this reads the value just stored at
                        // position.
                        previous = mixed[cursor.index];
                        // Advances the cursor
                        try {
                            // Nothing else in this loop changes cursor.index, so the loop ends
                            // only because this reflective call advances it.
                            Object method = com.s.reflect.MethodCache.get(772139875);
                            if (method == null) {
                                method = com.s.reflect.MethodCache.resolve(72196 - (android.os.Process.myPid() >> 22),
                                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16683),
                                        ExpandableListView.getPackedPositionGroup(0L) + 25, 1899937879, false, "l",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, cursor, cursor);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    result = mixed;
                }
                // Rotates left by rotation places. With length 2 and rotation 1, split is 1, so
                // result[1] gets copy[0] and result[0] gets copy[1]. rotation must not exceed
                // length, or split turns negative and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    while (cursor.index < length) {
                        reversed[cursor.index] = result[length - cursor.index - 1];
                        cursor.index = cursor.index + 1;
                    }
                    result = reversed;
                }
                // char subtraction wraps modulo 65536, so a character below shift wraps to a high
                // value.
                if (shift > 0) {
                    cursor.index = 0;
                    while (cursor.index < length) {
                        result[cursor.index] = (char) (result[cursor.index] - shift);
                        cursor.index++;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps exceptions from the called method. Rethrowing the cause surfaces
            // the converter's own exception rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so any throwable is rethrown without a throws
     * clause. The return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

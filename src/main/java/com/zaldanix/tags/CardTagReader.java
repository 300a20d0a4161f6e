/*
 * Turns a card response into the tag list a handler works on, checking it against two stores. In
 * tagSink, a tag that already holds data counts as a duplicate, and a combined tag record is
 * written there. cardStore supplies definitions for tags the parser could not classify. For a
 * payload not starting with 0x80, tags of known origin outside the card-source set are dropped,
 * duplicates rejected, unknown tags resolved, and the tags written to tagSink as one record.
 * Exceptions here become a ReaderException whose message is read reflectively from the original.
 */
package com.zaldanix.tags;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zaldanix.apdu.ApduResponse2;
import com.s.hs.InstanceCache;
import com.zaldanix.data.DataManager;
import com.sdk.errors.ReaderException;
import com.zaldanix.model.Context2;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.Terminal2;
import com.zaldanix.parser.RawTagParser;
import com.zaldanix.parser.TagParser;
import com.zaldanix.runtime.MethodCache;
import com.s.ej.CharState;
import com.s.ep.ByteBuffer2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CardTagReader {
    // mixed into every character by the string decoder
    private static int decodeKey = 691504787;
    /**
     * CardResponseHandler passes its tag data manager here.
     */
    private final DataManager tagSink;
    private final DataManager cardStore;
    private final TagParser parser;
    private final InstanceCache instanceCache;

    /**
     * Throws on the first tag, in list order, whose key already has non-empty data in tagSink. The
     * message shows the tag as ByteBuffer2.fromInt renders it.
     */
    private void checkDuplicates(List<Terminal2> foundTags) throws ReaderException {
        for (Terminal2 tag : foundTags) {
            if (tagSink.findByKey(tag.getTag()) != null && tagSink.findByKey(tag.getTag()).getData() != null
                    && !tagSink.findByKey(tag.getTag()).getData().isEmpty()) {
                String tagHex = String.valueOf(ByteBuffer2.fromInt(tag.getTag()));
                String hexStr = String.valueOf(ByteBuffer2.fromInt(tag.getTag()));
                String errorMsg = (new StringBuilder(54)).append("Tag already present in Data Manager : ").append(hexStr).toString();
                throw new ReaderException(errorMsg);
            }
        }

    }

    /**
     * Builds a new list in the input's order. An UNKNOWN-origin tag that cardStore defines is
     * rebuilt with the stored tag, format and origin but the new data, and is dropped if the new
     * data is null or empty. A tag cardStore does not define, and every tag of known origin, is
     * kept as is.
     */
    private List<Terminal2> resolveUnknown(List<Terminal2> foundTags) {
        List<Terminal2> result = new ArrayList();
        for (Terminal2 tag : foundTags) {
            if (tag.getOrigin() == Context2.Origin.UNKNOWN) {
                Terminal2 existing = cardStore.findByKey(tag.getTag());
                if (existing != null) {
                    if (tag.getData() != null && !tag.getData().isEmpty()) {
                        Terminal2 managed = new Terminal2(new Context2(existing.getTag(), existing.getFormat(), existing.getOrigin()), tag.getData());
                        result.add(managed);
                        // Only a CARD-origin definition with no data yet takes the new value, so
                        // data already in cardStore is not overwritten here.
                        if (existing.getOrigin() == Context2.Origin.CARD && (existing.getData() == null || existing.getData().isEmpty())) {

                            cardStore.update(managed);
                        }
                    }
                } else {
                    result.add(tag);
                }
            } else {
                result.add(tag);
            }
        }

        return result;
    }

    public final List<Terminal2> readTags(ApduResponse2 apduResponse2) throws ReaderException, com.s.gq.ProcessingException {
        // Parsing runs outside the try, so its exceptions reach the caller unchanged rather than
        // as a ReaderException.
        List tagDataList = parser.parse(apduResponse2);
        try {
            if (!apduResponse2.hasTag80()) {


                List cardTags = TagFactory.cardSourceTags();
                Iterator i = tagDataList.iterator();

                // Removes tags of known origin whose number is not in the card-source set; UNKNOWN
                // tags stay for resolveUnknown.
                while(i.hasNext()) {
                    Terminal2 tagData = (Terminal2)i.next();
                    if (tagData.getOrigin() != Context2.Origin.UNKNOWN && !cardTags.contains(tagData.getTag())) {
                        i.remove();
                    }
                }

                // Duplicates are checked before anything is stored, so a rejected response leaves
                // tagSink as it was.
                checkDuplicates(tagDataList);
                tagDataList = resolveUnknown(tagDataList);
                ArrayList unknownTags = new ArrayList();

                // An empty record is stored under this key first, so the key is set even when no
                // tag goes into the combined record.
                tagSink.store(TagFactory.create(-16777179, ByteBuffer2.allocate(0)));
                Iterator tagIterator = tagDataList.iterator();

                while(tagIterator.hasNext()) {
                    Terminal2 tagData = (Terminal2)tagIterator.next();
                    // Every tag except 40779 goes into the combined record. It is collected before
                    // the origin check below, so a tag later removed from the returned list still
                    // appears in the record.
                    if (tagData.getTag() != 40779) {
                        unknownTags.add(tagData);
                    }

                    // An UNKNOWN tag is returned only if cardStore defines it with CARD origin.
                    if (tagData.getOrigin() == Context2.Origin.UNKNOWN) {
                        Terminal2 managedTagData = cardStore.findByKey(tagData.getTag());
                        if (managedTagData == null || managedTagData.getOrigin() != Context2.Origin.CARD) {
                            tagIterator.remove();
                        }
                    }
                }

                if (!unknownTags.isEmpty()) {
                    ByteBuffer2 unknownTagBytes = ByteBuffer2.allocate(0);
                    Iterator unknownIterator = unknownTags.iterator();

                    while(unknownIterator.hasNext()) {
                        Terminal2 tagData = (Terminal2)unknownIterator.next();
                        // Each entry is the tag, then its data length, then the data, appended in
                        // list order.
                        unknownTagBytes.append(ByteBuffer2.fromInt(tagData.getTag()));
                        unknownTagBytes.append(ByteBuffer2.fromInt(tagData.getData().length()));
                        unknownTagBytes.append(tagData.getData());
                    }

                    tagSink.store(TagFactory.create(-16777179, unknownTagBytes));
                }

                return tagDataList;
            }
            // output of a RawTagParser is returned without checks
            if (!(parser instanceof RawTagParser)) {
                checkDuplicates(tagDataList);
                return resolveUnknown(tagDataList);
            }
            return tagDataList;
        } catch (Exception e) {
            String message;
            try {
                // The decodeString arguments are computed from system values. The decoded text
                // names a no-argument Throwable method invoked on e, and its String result becomes
                // the message.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int shift = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 167;
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 10;
                int rotation = 3 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] decoded = new Object[1];
                decodeString(false, shift, "", length, rotation, decoded);
                message = (String) Throwable.class.getMethod((String) decoded[0], (Class<?>[]) null).invoke(e, (Object[]) null);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(reflectionError);
            }
            throw new ReaderException(message);
        }
    }

    public CardTagReader(DataManager tagDataManager, DataManager cardDataManager, TagParser tagDataParser) {
        this.instanceCache = InstanceCache.get("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
        this.tagSink = tagDataManager;
        this.parser = tagDataParser;
        this.cardStore = cardDataManager;
    }

    // decodes an obfuscated string; its helper methods are resolved reflectively
    private static void decodeString(boolean reverse, int shift, String encoded, int length, int rotation, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        CharState state = new CharState();
        char[] decoded = new char[length];
        state.index = 0;
        Throwable failure;
        decode:
        while (true) {
            // After the last character, a positive rotation moves the array left by that many
            // places: abcde with rotation 2 becomes cdeab.
            if (state.index >= length) {
                if (rotation > 0) {
                    state.offset = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - state.offset, state.offset);
                    System.arraycopy(copy, state.offset, decoded, 0, length - state.offset);
                }
                // reversed[i] takes decoded[length - i - 1], while the loaded method advances
                // state.index.
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        reversed[state.index] = decoded[length - state.index - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A method is looked up in MethodCache by id and loaded only when it
                            // is missing.
                            Object method = MethodCache.get(-749893744);
                            if (method == null) {
                                int loaderSeed = TextUtils.lastIndexOf("", '0') + 91996;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = MethodCache.load(loaderSeed,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        ExpandableListView.getPackedPositionChild(0L) + 23, -1938379612, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            failure = invokeError;
                            break decode;
                        }
                    }
                    decoded = reversed;
                }
                out[0] = new String(decoded);
                return;
            }
            state.current = source[state.index];
            decoded[state.index] = (char) (shift + state.current);
            int position = state.index;
            char current = decoded[position];
            int key = decodeKey;
            char mixed;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = (int) current;
                Object method = MethodCache.get(1843468431);
                if (method == null) {
                    int loaderSeed = 64785 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    method = MethodCache.load(loaderSeed, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            Color.argb(0, 0, 0, 0) + 35, 853160891, false, "", new Class[]{int.class, int.class});
                }
                mixed = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                failure = invokeError;
                break;
            }
            decoded[position] = mixed;
            try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = MethodCache.get(-749893744);
                if (method == null) {
                    int loaderSeed = -16685221 - Color.rgb(0, 0, 0);
                    char loaderKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = MethodCache.load(loaderSeed, loaderKey,
                            22 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            -1938379612, false, "", new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
                continue;
            } catch (Throwable invokeError) {
                failure = invokeError;
            }
            break;
        }
        // Method.invoke wraps a thrown exception, so its cause is rethrown when present, else the
        // failure itself.
        Throwable cause = failure.getCause();
        if (cause != null) {
            throw sneakyThrow(cause);
        }
        throw sneakyThrow(failure);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

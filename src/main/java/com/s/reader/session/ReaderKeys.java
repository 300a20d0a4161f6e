package com.s.reader.session;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;

import com.s.model.Identifier;
import com.s.routing.LinkScope;
import com.s.strings.XorDecoder;

/**
 * Holds three routing links, each created under a name that is decoded when the holder is built.
 */
public final class ReaderKeys {
    // Key used by the string decoder below
    private static final long STRING_KEY = -2773844998329171575L;

    private final Identifier primaryKey;
    private final Identifier secondaryKey;
    private final Identifier tertiaryKey;

    public ReaderKeys() {
        String primaryName = decode("", 49 - AndroidCharacter.getMirror('0')).intern();
        primaryKey = new Identifier(LinkScope.getDefault(), primaryName);
        float maxVolume = AudioTrack.getMaxVolume();
        int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        String secondaryName = decode("", volumeSign).intern();
        secondaryKey = new Identifier(LinkScope.getDefault(), secondaryName);
        String tertiaryName = decode("", -TextUtils.lastIndexOf("", '0', 0)).intern();
        tertiaryKey = new Identifier(LinkScope.getDefault(), tertiaryName);
    }

    public Identifier getPrimaryKey() {
        return primaryKey;
    }

    public Identifier getSecondaryKey() {
        return secondaryKey;
    }

    public Identifier getTertiaryKey() {
        return tertiaryKey;
    }

    // The first four chars of the expanded array serve as a repeating mask and are not part of the result.
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorDecoder.lock) {
            char[] expanded = XorDecoder.expand(STRING_KEY, chars, seed);
            XorDecoder.index = 4;
            while (XorDecoder.index < expanded.length) {
                XorDecoder.offset = XorDecoder.index - 4;
                expanded[XorDecoder.index] = (char) (expanded[XorDecoder.index] ^ expanded[XorDecoder.index % 4]
                        ^ XorDecoder.offset * STRING_KEY);
                XorDecoder.index++;
            }
            return new String(expanded, 4, expanded.length - 4);
        }
    }
}

/*
 * Wraps a card TLV's content as a two-byte container and copies single bits into boolean flags
 * when the object is built. All eight bits of the first byte are read, but only the two highest
 * bits of the second byte. The public constructor accepts a null TLV and hands null content to the
 * parent, and the parent decides what that means.
 */
package com.s.cx;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.ByteInfo;
import com.s.model.ByteInfoContainer;

public final class CardInfo extends ByteInfoContainer {
    /**
     * Never assigned, so it keeps the default of 0 and the eight flags below always read the first
     * byte.
     */
    private int byteIndex;
    private final int tagIndex;
    private final boolean flagEighth;
    private final boolean flagSeventh;
    public final boolean flagSixth;
    public final boolean flagFifth;
    public final boolean flagFourth;
    public final boolean flagThird;
    private final boolean flagSecond;
    public final boolean flagFirst;
    public final boolean secondFlagEighth;
    public final boolean secondFlagSeventh;

    private CardInfo(byte[] content) {
        // The flags below read byte list entries 0 and 1, so the parent must expose at least two
        // entries or get throws here.
        super(content, 2);
        this.tagIndex = 1;
        this.flagEighth = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.EIGHTH);
        this.flagSeventh = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.SEVENTH);
        this.flagSixth = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.SIXTH);
        this.flagFifth = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.FIFTH);
        this.flagFourth = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.FOURTH);
        this.flagThird = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.THIRD);
        this.flagSecond = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.SECOND);
        this.flagFirst = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.Bit.FIRST);
        // The second byte (index 1) contributes only bits eight and seven. Its other bits are not
        // captured.
        this.secondFlagEighth = ((ByteInfo) this.getByteInfoList().get(this.tagIndex)).isSet(ByteInfo.Bit.EIGHTH);
        this.secondFlagSeventh = ((ByteInfo) this.getByteInfoList().get(this.tagIndex)).isSet(ByteInfo.Bit.SEVENTH);
    }

    public CardInfo(Tlv tlv) {
        // Passes null instead of dereferencing a missing TLV, so an absent tag does not fail at
        // this point.
        this(tlv != null ? tlv.getContent() : null);
    }
}

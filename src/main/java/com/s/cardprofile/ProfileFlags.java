/*
 * Decodes the first byte of an indicator array into flags for bits five to eight, plus combined
 * views of bits seven and eight, all fixed at construction. The public flags seventhOnly,
 * eighthOnly and neitherSeventhNorEighth exclude one another.
 */
package com.s.cardprofile;

import com.s.model.ByteInfo;

public final class ProfileFlags extends com.s.model.ByteInfoContainer {
    public static int callCountStatic = 0;
    public static int sampledMemory = 0;

    private final ByteInfo byteInfo;
    private final boolean fifthFlag;
    private final boolean sixthFlag;
    private final boolean seventhFlag;
    private final boolean eighthFlag;
    private final boolean seventhAndEighth;
    public final boolean eighthOnly;

    public final boolean seventhOnly;

    public final boolean neitherSeventhNorEighth;
    private final boolean neitherFifthNorSixth;

    public ProfileFlags(byte[] bytes) {
        super(bytes, 1);
        // Only index 0 of the container's byte list is read.
        ByteInfo by = (ByteInfo) getByteInfoList().get(0);
        this.byteInfo = by;
        boolean fifth = by.isSet(ByteInfo.Bit.FIFTH);
        this.fifthFlag = fifth;
        boolean sixth = by.isSet(ByteInfo.Bit.SIXTH);
        this.sixthFlag = sixth;
        boolean seventh = by.isSet(ByteInfo.Bit.SEVENTH);
        this.seventhFlag = seventh;
        boolean eighth = by.isSet(ByteInfo.Bit.EIGHTH);
        this.eighthFlag = eighth;
        // Exactly one of the four bit-seven/eight combinations holds. For example, with bit seven
        // set and bit eight clear, seventhOnly is true and the other three are false.
        this.seventhAndEighth = seventh && eighth;
        this.eighthOnly = !seventh && eighth;
        this.seventhOnly = seventh && !eighth;
        this.neitherSeventhNorEighth = (seventh || eighth) ? false : true;
        this.neitherFifthNorSixth = (fifth || sixth) ? false : true;
    }

    public static int sampleMemory() {
        int i = callCountStatic;
        // Samples on the first call and on every 8478931st after it. The long totalMemory value is
        // capped at Integer.MAX_VALUE.
        boolean needsSample = (i % 8478931) == 0;
        callCountStatic = i + 1;
        if (!needsSample) {
            return sampledMemory;
        }
        sampledMemory = (int) Math.min(Runtime.getRuntime().totalMemory(), (long) Integer.MAX_VALUE);
        return sampledMemory;
    }
}

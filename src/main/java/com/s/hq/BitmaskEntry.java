/*
 * Holds one id decoded by BitmaskReader: its group, the id itself, whether it is flagged, and a
 * used mark that can only be set, never cleared. It also acts as a RecordLocator, where sfi
 * returns the group, recordNumber returns the id, and advance marks the entry used.
 */
package com.s.hq;

public final class BitmaskEntry implements com.s.record.RecordLocator {
    private byte group;
    private byte end;
    private boolean flagged;
    private boolean used;

    public BitmaskEntry(byte group, byte end, boolean flagged) {
        this.group = group;
        this.end = end;
        this.flagged = flagged;

    }

    public final byte getGroup() { return group; }
    public final byte getEnd() { return end; }
    public final boolean isFlagged() { return flagged; }
    public final boolean isUsed() { return used; }
    public final void markUsed() { used = true; }

    @Override public final byte sfi() { return group; }
    @Override public final byte recordNumber() { return end; }
    @Override public final void advance() { markUsed(); }
}

package com.zaldanix.model;

import java.util.Map;

/**
 * An Application Template (61) of the PPSE answer as a selection candidate. Candidates sort by
 * the Application Priority Indicator (87: 1 first, none or 0 last), then by their place in the
 * directory (EMV Contactless Book B, 3.3.2).
 */
public final class CompositeKey extends Terminal2 implements Comparable<CompositeKey> {

    /** The priority number (b4-b1 of 87), 0 when the card gives none. */
    public static final class Key {
        private final int value;

        Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Map<Integer, Terminal2> entries;
    private final int index;

    public CompositeKey(Map<Integer, Terminal2> entries, int index) {
        super(CommandIds.lookup(0x61), encode(entries.values()));
        this.entries = entries;
        this.index = index;
        setChildren(new java.util.ArrayList<>(entries.values()));
    }

    /** The ADF name (4F) as hex text. */
    public String getName() {
        Terminal2 adfName = entries.get(0x4F);
        return adfName != null ? adfName.getData().toHexString() : "";
    }

    public Key getPrimaryKey() {
        Terminal2 priority = entries.get(0x87);
        return new Key(priority != null && !priority.getData().isEmpty() ? priority.getData().getByte(0) & 0x0F : 0);
    }

    @Override
    public int compareTo(CompositeKey other) {
        int rank = Integer.compare(rank(), other.rank());
        return rank != 0 ? rank : Integer.compare(index, other.index);
    }

    private int rank() {
        int priority = getPrimaryKey().getValue();
        return priority == 0 ? 16 : priority;
    }
}

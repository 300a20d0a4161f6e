package com.zaldanix.model;

import com.s.ds.Clearable;
import com.s.ep.ByteBuffer2;

import java.util.ArrayList;
import java.util.List;

/**
 * One BER-TLV data object: its tag's context and its value. TagFactory makes the kind of object a
 * tag stands for (ControlFlags for 95, ...); the kinds read and set bits of the value.
 */
public class Terminal2 implements Clearable, com.zalratec.data.DataElement {

    private final Context2 context;
    protected ByteBuffer2 data;
    protected List<Terminal2> children;
    private boolean built;

    public Terminal2(Context2 context, ByteBuffer2 data) {
        this.context = context;
        this.data = data != null ? data : ByteBuffer2.allocate(0);
    }

    public int getTag() {
        return context.getTag();
    }

    /** The tag, as some parts name it. */
    public int getTagId() {
        return getTag();
    }

    /** The value; for a template built with addChild, its children's encoding. */
    public ByteBuffer2 getData() {
        return built ? encode(children) : data;
    }

    public Context2.Format getFormat() {
        return context.getFormat();
    }

    public Context2.Origin getOrigin() {
        return context.getOrigin();
    }

    public Context2.Type getType() {
        return context.getType();
    }

    public boolean isConstructed() {
        return context.isConstructed();
    }

    /** The objects read from a constructed object's value (empty until TlvParser sets them). */
    public List<Terminal2> getChildren() {
        return children != null ? children : new ArrayList<>();
    }

    public void setChildren(List<Terminal2> children) {
        this.children = children;
    }

    /** Adds the object to this template, in place of an earlier child of the same tag. */
    public void addChild(Terminal2 child) {
        if (!built) {
            children = new ArrayList<>(getChildren());
            built = true;
        }
        children.removeIf(old -> old.getTag() == child.getTag());
        children.add(child);
    }

    /** Wipes the value (a kind of fixed length keeps its length, zero-filled) and drops the children. */
    @Override
    public void clear() {
        if (children != null) {
            children.clear();
        }
        int length = data.length();
        data.reset();
        data = ByteBuffer2.allocate(length);
    }

    // Bit 1 (lowest) to 8 of the value's byte at byteIndex; false past the end of the value
    protected final boolean bit(int byteIndex, int bit) {
        return byteIndex < data.length() && data.testBit(byteIndex, bit);
    }

    protected final void setBit(int byteIndex, int bit, boolean on) {
        byte[] bytes = data.toBytes();
        int mask = 1 << (bit - 1);
        bytes[byteIndex] = (byte) (on ? bytes[byteIndex] | mask : bytes[byteIndex] & ~mask);
    }

    protected final int unsignedByte(int byteIndex) {
        return byteIndex < data.length() ? data.getByte(byteIndex) & 0xFF : 0;
    }

    protected final void setByte(int byteIndex, int value) {
        data.toBytes()[byteIndex] = (byte) value;
    }

    /** Tag, BER length and value of each object, one after another. */
    protected static ByteBuffer2 encode(Iterable<Terminal2> objects) {
        ByteBuffer2 out = ByteBuffer2.allocate(0);
        for (Terminal2 object : objects) {
            byte[] value = object.getData().toBytes();
            out.append(ByteBuffer2.fromInt(object.getTag()))
                    .append(ByteBuffer2.wrap(com.s.dx.ByteCodec.encodeBerLength(value.length)))
                    .append(ByteBuffer2.wrap(value));
        }
        return out;
    }
}

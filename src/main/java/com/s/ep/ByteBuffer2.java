package com.s.ep;

import java.util.Arrays;

/** A growable run of bytes, as TLV values and APDU data travel between the kernel's parts. */
public final class ByteBuffer2 implements com.zalratec.bytes.ByteArray {

  private byte[] bytes;

  private ByteBuffer2(byte[] bytes) {
    this.bytes = bytes;
  }

  /** The buffer holds a copy of the array given: wiping the buffer leaves the array as it was. */
  public static ByteBuffer2 wrap(byte[] bytes) {
    return new ByteBuffer2(bytes != null ? bytes.clone() : new byte[0]);
  }

  /** size zero-filled bytes. */
  public static ByteBuffer2 allocate(int size) {
    return new ByteBuffer2(new byte[size]);
  }

  public static ByteBuffer2 of(byte value) {
    return new ByteBuffer2(new byte[] {value});
  }

  /** From hex text ("9F02"); "" gives an empty buffer. */
  public static ByteBuffer2 of(String hex) {
    return new ByteBuffer2(com.s.dx.ByteCodec.parseHex(hex));
  }

  /** copyOf, under the name some callers use. */
  public static ByteBuffer2 of(ByteBuffer2 other) {
    return copyOf(other);
  }

  public static ByteBuffer2 copyOf(ByteBuffer2 other) {
    return new ByteBuffer2(other.bytes.clone());
  }

  /** The value in as few big-endian bytes as hold it (at least one): 0xBF0C gives BF 0C. */
  public static ByteBuffer2 fromInt(int value) {
    int size = 1;
    while (size < 4 && (value >>> (8 * size)) != 0) {
      size++;
    }
    return new ByteBuffer2(com.s.dx.ByteCodec.intToBytes(value, size));
  }

  /** The bytes of a tag number, named by their hex text. */
  public static ByteBuffer2 forTag(int tag) {
    return fromInt(tag);
  }

  public String getName() {
    return toHexString();
  }

  public byte getByte(int index) {
    return bytes[index];
  }

  public int length() {
    return bytes.length;
  }

  public boolean isEmpty() {
    return bytes.length == 0;
  }

  /** Bytes from (inclusive) to (exclusive), as a new buffer. */
  public ByteBuffer2 slice(int from, int to) {
    return new ByteBuffer2(Arrays.copyOfRange(bytes, from, to));
  }

  /** Bit 1 (lowest) to 8 (highest) of the byte at byteIndex. */
  public boolean testBit(int byteIndex, int bit) {
    return (bytes[byteIndex] & (1 << (bit - 1))) != 0;
  }

  public ByteBuffer2 append(ByteBuffer2 other) {
    byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
    System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
    bytes = joined;
    return this;
  }

  public boolean contentEquals(ByteBuffer2 other) {
    return other != null && Arrays.equals(bytes, other.bytes);
  }

  public byte[] toBytes() {
    return bytes;
  }

  // Other names the kernel's parts read the same things under

  public byte get(int index) {
    return getByte(index);
  }

  public byte[] getBytes() {
    return toBytes();
  }

  public byte[] toArray() {
    return toBytes();
  }

  public byte[] toByteArray() {
    return toBytes();
  }

  public byte[] encode() {
    return toBytes();
  }

  public void clear() {
    reset();
  }

  public String dump() {
    return toHexString();
  }

  public String toHex() {
    return toHexString();
  }

  public boolean matches(com.zalratec.bytes.ByteArray other) {
    return other instanceof ByteBuffer2 && contentEquals((ByteBuffer2) other);
  }

  /** Wipes the bytes and leaves the buffer empty. */
  public void reset() {
    Arrays.fill(bytes, (byte) 0);
    bytes = new byte[0];
  }

  public String toHexString() {
    return com.s.dx.ByteCodec.toHexString(bytes);
  }

  @Override
  public String toString() {
    return toHexString();
  }
}

/*
 * Checks a byte payload's length against a fixed layout: an 8-byte header followed by whole
 * 10-byte blocks, with a block count from 0 to 24 inclusive.
 */
package com.app.validation;

public final class PayloadLengthValidator implements com.sdk.bytes.Validator<byte[]> {
  private final int TagLengthOffset;
  private final int BerTlvLength;

  private final kotlin.ranges.IntRange DolBlocksLengthRange;

  public PayloadLengthValidator() {
    this.TagLengthOffset = 8;
    this.BerTlvLength = 10;
    this.DolBlocksLengthRange = new kotlin.ranges.IntRange((int)0, (int)24);
  }

  // Valid payloads are a header followed by a whole number of blocks, within the allowed block count.
  @java.lang.Override
  public final boolean validate(byte[] value) {
    // Example: 18 bytes gives one block and passes, 17 bytes fails the remainder test, and 258
    // bytes gives 25 blocks and fails the range. The longest accepted length is 248.
    boolean hasHeader = value.length >= TagLengthOffset;
    boolean hasCorrectFullLength = (value.length - TagLengthOffset) % BerTlvLength == 0;
    int blocksLength = (value.length - TagLengthOffset) / BerTlvLength;
    boolean valid = hasHeader && hasCorrectFullLength && DolBlocksLengthRange.contains(blocksLength);
    (new java.lang.Object[(int)1])[0] = value;
    (new java.lang.Object[(int)1])[0] = blocksLength;
    (new java.lang.Object[(int)1])[0] = valid;
    return valid;
  }
}

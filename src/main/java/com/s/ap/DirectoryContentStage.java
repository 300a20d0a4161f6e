/*
 * Picks the bytes that become a payment option's label from the directory entry's kernel
 * identifier content, falling back to the configuration's kernel id or to a KernelLookup result.
 * handle walks ordered branches and keeps the first that matches. A non-empty choice is set as the
 * label in hex and the option proceeds, while an empty choice resets the chain. isTagMasked tests
 * the high bit of a byte.
 */
package com.s.ap;

import com.core.option.PaymentOption;
import com.s.p.Stage;
import com.s.p.Chain;
import com.sdk.util.BcdUtils;
import com.s.dx.ByteCodec;

import kotlin.collections.ArraysKt;

public final class DirectoryContentStage implements Stage {
  private byte expectedTag;
  private final int maxLength;
  private final byte tagMask;
  private final byte invertedTagMask;
  private final int minLength;
  private final int expectedLength;

  public DirectoryContentStage() {
    this.maxLength = 8;
    this.tagMask = -128;
    // tagMask is 0x80, so this is 0x7F: masking with it clears only the high bit, turning 0x81
    // into 0x01.
    this.invertedTagMask = (byte)(~this.tagMask);
    this.minLength = 3;
    this.expectedLength = 2;
  }

  @Override
  public void handle(Chain stageContext, Object payload) {
    PaymentOption paymentOption = (PaymentOption) payload;
    byte[] directoryContent = paymentOption.getDirectoryEntry().getKernelIdentifier().getContent();
    if (directoryContent == null) {
      directoryContent = new byte[0];
    }

    Byte firstByte = ArraysKt.firstOrNull(directoryContent);
    byte firstDirectoryByte = firstByte != null ? firstByte : 0;

    byte[] payloadForTag;
    // Branch order matters: null content with a non-empty configured kernel id must win first,
    // because the length checks below would otherwise treat the substituted empty array as length
    // 0.
    if (paymentOption.getDirectoryEntry().getKernelIdentifier().getContent() == null
        && ((CharSequence) paymentOption.getConfiguration().getKernelId()).length() > 0) {
      String combinationKernel = paymentOption.getConfiguration().getKernelId();
      payloadForTag = ByteCodec.parseHex(combinationKernel);
    } else if (directoryContent.length == 0
        || directoryContent.length == expectedLength
        || directoryContent.length > maxLength
        || ArraysKt.first(directoryContent) == expectedTag) {
      String combinationApp = paymentOption.getConfiguration().getApplicationIdentifier();
      payloadForTag = KernelLookup.Companion.find(combinationApp).kernelIdBytes;
    } else if (!isTagMasked(firstDirectoryByte)) {
      String combinationName = paymentOption.getAid();
      byte maskedFirst = (byte)(ArraysKt.first(directoryContent) & invertedTagMask);
      if (maskedFirst == expectedTag) {
        payloadForTag = KernelLookup.Companion.find(combinationName).kernelIdBytes;
      } else {
        payloadForTag = directoryContent;
      }
    } else if (isTagMasked(firstDirectoryByte)) {
      byte[] maskedPayload;
      byte maskedFirst = (byte)(ArraysKt.first(directoryContent) & invertedTagMask);
      if (maskedFirst == expectedTag) {
        maskedPayload = new byte[0];
      } else {
        maskedPayload = directoryContent;
      }
      // With the high bit set, fewer than minLength (3) bytes yields an empty payload and a reset;
      // three to eight bytes whose masked first byte differs from expectedTag are kept as is.
      if (directoryContent.length >= minLength) {
        payloadForTag = maskedPayload;
      } else {
        payloadForTag = new byte[0];
      }
    } else {
      payloadForTag = new byte[0];
    }

    if (payloadForTag.length == 0) {
      stageContext.reset();
    } else {
      paymentOption.setLabel(BcdUtils.toHexString(payloadForTag));
      stageContext.proceed(paymentOption);
    }
  }

  private boolean isTagMasked(byte tagValue) {
    byte masked = (byte)(tagValue & tagMask);
    return masked == tagMask;
  }
}

package com.sdk.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FeistelCipherTest {

  private static int[][] sBoxes() {
    int[][] boxes = new int[4][256];
    for (int box = 0; box < 4; box++) {
      for (int i = 0; i < 256; i++) {
        boxes[box][i] = (i * 0x9E3779B1) ^ (box * 0x7F4A7C15) ^ (i << box);
      }
    }
    return boxes;
  }

  /** K26: a block enciphered with the session keys deciphers back with the same keys, which stay as they were. */
  @Test
  public void decryptingUndoesEncryptingAndLeavesTheKeys() {
    int[] keys = {0x01234567, 0x89ABCDEF, 0x0F1E2D3C, 0x4B5A6978, 0x11111111, 0x22222222, 0x33333333, 0x44444444,
        0x55555555, 0x66666666};
    int[] keysBefore = keys.clone();
    int[][] boxes = sBoxes();
    int[] cipher = new int[2];
    int[] plain = new int[2];

    FeistelCipher.feistelCrypt(0xCAFEBABE, 0x12345678, true, 8, keys, boxes, cipher);
    FeistelCipher.feistelCrypt(cipher[0], cipher[1], false, 8, keys, boxes, plain);

    assertNotEquals(0xCAFEBABE, cipher[0]);
    assertArrayEquals(new int[] {0xCAFEBABE, 0x12345678}, plain);
    assertArrayEquals(keysBefore, keys);
  }

  @Test
  public void theShufflerMovesTheFirstFourMatchingCharsToTheFront() {
    // Bits of 0b1010_0101: chars 0, 2, 5 and 7 have bit 1.
    char[] shuffled = CharShuffler.shuffle(0b10100101L, "abcdefgh".toCharArray(), 1);
    assertArrayEquals("acfhbdeg".toCharArray(), shuffled);
  }
}

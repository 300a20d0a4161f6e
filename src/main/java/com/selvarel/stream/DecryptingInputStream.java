package com.selvarel.stream;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class implements a {@link FilterInputStream} for reading
 * encrypted input bytes and returning the corresponding decrypted
 * bytes. Decryption works on 16 byte blocks in AES-style table rounds,
 * with the state words of each round picked through per-table permutations.
 */
public class DecryptingInputStream extends FilterInputStream {

    private static final byte[]
            FINAL_SBOX = AesTables.INVERSE_SBOX;
    private static final int[]
            TD0 = AesTables.TD0,
            TD1 = AesTables.TD1,
            TD2 = AesTables.TD2,
            TD3 = AesTables.TD3;
    private final int[]
            state = new int[4];                     // temporary for algorithm
    private final byte[]
            inputBlock = new byte[16],
            outputBlock = new byte[16];
    private final int[]
            roundKeys;
    private final byte[][]
            inversePermutations;
    private int
            blockCounter = 1,                       // the block number in a key renewal sequence
            lookahead = Integer.MAX_VALUE,          // first byte of the next encrypted block
            position = 16,                          // next position to be read in this block
            blockLength = 16;                       // usually 16, may be smaller for the final block
    private final int
            rounds,
            renewLimit,
            renewWrap;

    /**
     * Constructs an {@link InputStream} for reading encrypted input
     * @param inputStream encrypted input
     * @param rounds the number of decryption rounds
     * @param roundEncodingKey The seed for the expansion of round keys in AES
     * @param permutations the permutations of the state words; their inverses are used while decrypting
     */
    public DecryptingInputStream(InputStream inputStream, int rounds,
                                 byte[] roundEncodingKey, byte[][] permutations) {

        this(inputStream, rounds, roundEncodingKey, permutations, 100, 100);
    }

    /**
     * Constructs an {@link InputStream} for reading encrypted input
     * @param inputStream encrypted input
     * @param rounds the number of decryption rounds
     * @param roundEncodingKey The seed for the expansion of round keys in AES
     * @param permutations the permutations of the state words; their inverses are used while decrypting
     * @param renewLimit the number of blocks at the start of each cycle that are decrypted; the rest are copied as they are
     * @param renewWrap the number of blocks in one cycle.
     *                  if renewLimit equals renewWrap then every block is decrypted
     */
    public DecryptingInputStream(InputStream inputStream, int rounds,
                                 byte[] roundEncodingKey, byte[][] permutations, int renewLimit, int renewWrap) {

        super(new BufferedInputStream(inputStream, 4096));
        this.rounds = rounds;
        roundKeys = AesTables.expandKey(roundEncodingKey, rounds);

        byte[][] keys = new byte[permutations.length][];
        for (int i = 0; i < permutations.length; i++) {
            keys[i] = new byte[permutations[i].length];
            for (int j = 0; j < permutations[i].length; j++)
                keys[i][permutations[i][j]] = (byte) j;
        }
        this.inversePermutations = keys;
        this.renewLimit = renewLimit;
        this.renewWrap = renewWrap;
    }

    /**
     * Read the next single-byte value. If there is no next value then return
     * -1.
     */
    @Override
    public int read( ) throws IOException {
        fillBuffer();
        if (position >= blockLength)
            return -1;
        else
            return outputBlock[position++] & 0xff;
    }

    /**
     * Read bytes from the input
     */
    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Read bytes from the input stream starting at the given offset
     * @param b The destination of the bytes read.
     * @param offset the offset at which to start writing read bytes into b.
     * @param length the number of bytes to transfer from the data stream to 'b'
     * @return The number of bytes read, or -1 if the end of the
     * data stream is reached.
     * @throws IOException if an I/O error occurs reading the data.
     */
    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        int maxReadSize = offset + length;
        for (int i = offset; i < maxReadSize; i++) {
            fillBuffer();
            if (position >= blockLength)
                return (i == offset) ? -1 : length - (maxReadSize - i);
            else
                b[i] = outputBlock[position++];
        }
        return length;
    }

    /**
     * Skips up to n bytes by reading them one at a time. Returns the number
     * of bytes skipped.
     */
    @Override
    public long skip(long n) throws IOException {
        long byteCount;
        for (byteCount = 0; byteCount < n && read() != -1; byteCount++)
            ;

        return byteCount;
    }

    /**
     * @see InputStream#available( )
     */
    @Override
    public int available( ) throws IOException {
        fillBuffer();
        return blockLength - position;
    }

    /**
     * Close this stream and the underlying {@link InputStream} input stream
     *
     * @throws IOException If the close fails.
     */
    @Override
    public void close( ) throws IOException {
        super.close();
    }

    /**
     * Mark is not a supported operation for this stream
     *
     * @see java.io.InputStream#markSupported()
     */
    @Override
    public boolean markSupported( ) {
        return false;
    }

    /**
     * Mark Position, not able to mark so just ignore.
     *
     * @see InputStream#mark(int)
     */
    @Override
    public synchronized void mark(int readlimit) {
    }

    /**
     * Reset Position, not supported so just ignore.
     *
     * @see InputStream#reset( )
     */
    @Override
    public synchronized void reset( ) throws IOException {
    }

    /**
     * Private method to read the next block off the input if required. If the
     * position is at the end of an input block then read the next block from
     * the input and decrypt it. If the block is not a full block then it is the
     * final block so output the block length.
     */
    private int fillBuffer( ) throws IOException {
        if (lookahead == Integer.MAX_VALUE) {
            lookahead = in.read();
        }
        if (position == 16) {
            int offset = 1;

            inputBlock[0] = (byte) lookahead;
            if (lookahead < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            while (offset < 16) {
                int read = in.read(inputBlock, offset, 16 - offset);
                if (read > 0) {
                    offset += read;
                } else {
                    break;
                }
            }
            if (offset < 16) {
                throw new IllegalStateException("unexpected block size");
            } else {
                if(renewLimit == renewWrap)
                    decryptBlock(inputBlock, outputBlock);
                else
                {
                    if(blockCounter <= renewLimit) {
                        decryptBlock(inputBlock, outputBlock);
                    }
                    else
                        System.arraycopy(inputBlock, 0, outputBlock, 0, inputBlock.length);
                    if(blockCounter < renewWrap) {
                        blockCounter++;
                    }
                    else
                        blockCounter = 1;
                }
                // if the next character is an end of input (ie. read returns -1) then this is the final
                // block so decode the last block to find the size
                lookahead = in.read();
                // if this is the last block then use the last byte to find the block size
                position = 0;
                if (lookahead < 0) {
                    int padding = outputBlock[15] & 0xff;
                    if (padding > 16) {
                        throw new IllegalStateException("unexpected block size");
                    }
                    blockLength = 16 - padding;
                } else {
                    blockLength = 16;
                }
            }
        }
        return blockLength;
    }

    /**
     * Decrypt one block of input bytes into the output byte array
     * @param input 16 bytes of input
     * @param output where to store the 16 bytes of output
     */
    private void decryptBlock(byte[] input, byte[] output) {
        final int[] state = this.state;
        (state)[0] = ((input[0] << 24) | ((input[1] & 0xff) << 16) | ((input[2] & 0xff) << 8) | (input[3] & 0xff)) ^ roundKeys[0];
        (state)[1] = ((input[4] << 24) | ((input[5] & 0xff) << 16) | ((input[6] & 0xff) << 8) | (input[7] & 0xff)) ^ roundKeys[1];
        (state)[2] = ((input[8] << 24) | ((input[9] & 0xff) << 16) | ((input[10] & 0xff) << 8) | (input[11] & 0xff)) ^ roundKeys[2];
        (state)[3] = ((input[12] << 24) | ((input[13] & 0xff) << 16) | ((input[14] & 0xff) << 8) | (input[15] & 0xff)) ^ roundKeys[3];

        int r = 4;
        for (int i = 1; i < rounds; i++, r += 4) {
            // one decryption round
            final int[] tempValues =
                    {
                        TD0[(state)[inversePermutations[0][0]] >>> 24] ^
                        TD1[((state)[inversePermutations[1][0]] >>> 16) & 0x000000ff] ^
                        TD2[((state)[inversePermutations[2][0]] >>> 8) & 0x000000ff] ^
                        TD3[(state)[inversePermutations[3][0]] & 0x000000ff] ^ roundKeys[r],

                        TD0[(state)[inversePermutations[0][1]] >>> 24] ^
                        TD1[((state)[inversePermutations[1][1]] >>> 16) & 0x000000ff] ^
                        TD2[((state)[inversePermutations[2][1]] >>> 8) & 0x000000ff] ^
                        TD3[(state)[inversePermutations[3][1]] & 0x000000ff] ^ roundKeys[r + 1],

                        TD0[(state)[inversePermutations[0][2]] >>> 24] ^
                        TD1[((state)[inversePermutations[1][2]] >>> 16) & 0x000000ff] ^
                        TD2[((state)[inversePermutations[2][2]] >>> 8) & 0x000000ff] ^
                        TD3[(state)[inversePermutations[3][2]] & 0x000000ff] ^ roundKeys[r + 2],

                        TD0[(state)[inversePermutations[0][3]] >>> 24] ^
                        TD1[((state)[inversePermutations[1][3]] >>> 16) & 0x000000ff] ^
                        TD2[((state)[inversePermutations[2][3]] >>> 8) & 0x000000ff] ^
                        TD3[(state)[inversePermutations[3][3]] & 0x000000ff] ^ roundKeys[r + 3]
                    };
            System.arraycopy(tempValues, 0, state, 0, 4);
        }

        final int a = roundKeys[r];
        output[0] = (byte) (FINAL_SBOX[(state)[inversePermutations[0][0]] >>> 24] ^ a >>> 24);
        output[1] = (byte) (FINAL_SBOX[((state)[inversePermutations[1][0]] >>> 16) & 0x000000ff] ^ a >>> 16);
        output[2] = (byte) (FINAL_SBOX[((state)[inversePermutations[2][0]] >>> 8) & 0x000000ff] ^ a >>> 8);
        output[3] = (byte) (FINAL_SBOX[(state)[inversePermutations[3][0]] & 0x000000ff] ^ a);
        final int b = roundKeys[r + 1];
        output[4] = (byte) (FINAL_SBOX[(state)[inversePermutations[0][1]] >>> 24] ^ b >>> 24);
        output[5] = (byte) (FINAL_SBOX[((state)[inversePermutations[1][1]] >>> 16) & 0x000000ff] ^ b >>> 16);
        output[6] = (byte) (FINAL_SBOX[((state)[inversePermutations[2][1]] >>> 8) & 0x000000ff] ^ b >>> 8);
        output[7] = (byte) (FINAL_SBOX[(state)[inversePermutations[3][1]] & 0x000000ff] ^ b);
        final int c = roundKeys[r + 2];
        output[8] = (byte) (FINAL_SBOX[(state)[inversePermutations[0][2]] >>> 24] ^ c >>> 24);
        output[9] = (byte) (FINAL_SBOX[((state)[inversePermutations[1][2]] >>> 16) & 0x000000ff] ^ c >>> 16);
        output[10] = (byte) (FINAL_SBOX[((state)[inversePermutations[2][2]] >>> 8) & 0x000000ff] ^ c >>> 8);
        output[11] = (byte) (FINAL_SBOX[(state)[inversePermutations[3][2]] & 0x000000ff] ^ c);
        final int d = roundKeys[r + 3];
        output[12] = (byte) (FINAL_SBOX[(state)[inversePermutations[0][3]] >>> 24] ^ d >>> 24);
        output[13] = (byte) (FINAL_SBOX[((state)[inversePermutations[1][3]] >>> 16) & 0x000000ff] ^ d >>> 16);
        output[14] = (byte) (FINAL_SBOX[((state)[inversePermutations[2][3]] >>> 8) & 0x000000ff] ^ d >>> 8);
        output[15] = (byte) (FINAL_SBOX[(state)[inversePermutations[3][3]] & 0x000000ff] ^ d);
    }
}

/*
 * Splits a byte array into consecutive fields at construction, using an AtomicInteger cursor and
 * the supplied ArraySlicer. The fields are a one-byte prefix, a body whose length is that prefix's
 * byte, then fields of 1, 8 and 20 bytes, and, only when enabled, 20 more. Each readBytes call
 * takes the next run, so the order of assignments defines the layout.
 */
package com.galvevik.message;

import com.s.dr.ArraySlicer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

public final class MessagePayload
{
	private final int prefixLength;
	private final int suffixLength;
	private final int rounds;

	final IntRange range;
	private final int step;

	final byte[] data;
	private final boolean enabled;
	private final ArraySlicer reader;

	private final int blockSize;
	private final int paddingLength;
	private final AtomicInteger position;
	private final byte[] prefix;
	final int firstValue;

	private final byte[] body;

	final byte[] block1;
	final byte[] block2;

	final byte[] block3;

	final byte[] block4;

	public MessagePayload(byte[] data, boolean enabled, ArraySlicer reader)
	{
		this.data = data;
		this.enabled = enabled;
		this.reader = reader;
		prefixLength = 20;
		suffixLength = 8;
		rounds = 1;
		range = new IntRange(2, 8);
		step = 1;
		blockSize = 20;
		paddingLength = enabled ? 20 : 0;
		position = new AtomicInteger(0);
		prefix = readBytes(1);
		// The first byte gives the length of the following body.
		firstValue = ArraysKt.first(prefix);
		// With a prefix of 0x05, the body asks for bytes 1 to 6 and block1 starts at byte 6.
		body = readBytes(firstValue);
		block1 = readBytes(1);
		block2 = readBytes(8);
		block3 = readBytes(20);
		block4 = enabled ? readBytes(paddingLength) : new byte[0];

	}

	public final IntRange getRange()
	{
		return range;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getFirstValue()
	{
		return firstValue;
	}

	public final byte[] getBody()
	{
		return body;
	}

	public final byte[] getBlock1()
	{
		return block1;
	}

	public final byte[] getBlock2()
	{
		return block2;
	}

	public final byte[] getBlock3()
	{
		return block3;
	}

	private final byte[] readBytes(int qualifier)
	{
		// getAndAdd returns the start and moves the cursor by qualifier, then get gives the end.
		// For example, from position 6, readBytes(8) passes start 6 and end 14 to slice.
		return reader.slice(data, position.getAndAdd(qualifier), position.get());
	}
}

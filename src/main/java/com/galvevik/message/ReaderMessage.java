/*
 * Parses a raw reader frame into fields at construction by reading consecutive slices through an
 * ArraySlicer with a shared cursor. The fields are four single bytes, then a payload whose length
 * is the fourth byte and which MessagePayload splits further, then a body, a 20-byte trailer and a
 * 1-byte footer. The body length is derived so that the last 21 bytes remain for trailer and
 * footer. toString renders the whole raw array in hex.
 */
package com.galvevik.message;

import com.galvevik.encoding.HexEncoder;
import com.s.dr.ArraySlicer;
import com.galvevik.protocol.Frame;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class ReaderMessage implements Frame
{
	private final byte[] raw;
	private final ArraySlicer reader;

	private final AtomicInteger offset;
	private final int reserved = 21;
	private final byte[] header;

	final byte[] slice0;
	final byte[] slice1;
	final byte[] slice2;
	final MessagePayload payload;
	final byte[] body;

	final byte[] trailer;

	private final byte[] footer;

	public ReaderMessage(byte[] raw, ArraySlicer reader, boolean hasIntegratedFinancialApps)
	{
		this.raw = raw;
		this.reader = reader;
		offset = new AtomicInteger(0);
		header = read(1);
		slice0 = read(1);
		slice1 = read(1);
		slice2 = read(1);
		// The fourth byte holds the payload length.
		payload = new MessagePayload(read(ArraysKt.first(slice2)), hasIntegratedFinancialApps, reader);

		// Everything up to the last 21 bytes (20-byte trailer and 1-byte footer).
		body = read(raw.length - (offset.get() + reserved));

		trailer = read(20);

		footer = read(1);

	}

	@Override

	public final byte[] getHeader()
	{
		return header;
	}

	@Override

	public final byte[] getCode()
	{
		return slice0;
	}

	@Override

	public final byte[] getFooter()
	{
		return footer;
	}

	private final byte[] read(int qualifier)
	{
		return reader.slice(raw, offset.getAndAdd(qualifier), offset.get());
	}

	public final byte[] getSlice0()
	{
		return slice0;
	}

	public final byte[] getSlice1()
	{
		return slice1;
	}

	public final byte[] getSlice2()
	{
		return slice2;
	}

	public final MessagePayload getPayload()
	{
		return payload;
	}

	public final byte[] getBody()
	{
		return body;
	}

	public final byte[] getTrailer()
	{
		return trailer;
	}

	@Override

	public final String toString()
	{
		return HexEncoder.encode(raw);
	}

}

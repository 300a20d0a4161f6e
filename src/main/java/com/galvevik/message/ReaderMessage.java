package com.galvevik.message;

import com.s.dr.ArraySlicer;
import com.s.oda.ResponseHeader;
import com.sdk.util.BcdUtils;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class ReaderMessage implements ResponseHeader
{
	private final byte[] raw;
	private final ArraySlicer reader;

	private final AtomicInteger offset;
	private final int reserved = 21;
	private final byte[] header;

	public final byte[] slice0;
	public final byte[] slice1;
	public final byte[] slice2;
	public final MessagePayload payload;
	public final byte[] body;

	public final byte[] trailer;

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

	public final byte[] tag()
	{
		return header;
	}

	@Override

	public final byte[] first()
	{
		return slice0;
	}

	@Override

	public final byte[] value()
	{
		return footer;
	}

	private final byte[] read(int qualifier)
	{
		return reader.slice(raw, offset.getAndAdd(qualifier), offset.get());
	}

	@Override

	public final String toString()
	{
		return BcdUtils.toHexString(raw);
	}

}

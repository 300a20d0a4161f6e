/*
 * Wraps a feature descriptor byte array and derives its tags and flags once, in the constructor.
 * When the array is longer than three bytes, byte 0 seeds a ByteInfo bit reader. Three byte
 * positions come from reflectively invoking, on the SECOND, THIRD and FOURTH Bit constants, a
 * method named by decodeString. Those positions give the first tag, the second tag and the
 * remainder, and the public flags combine reader bits with tag values for the storage, logging and
 * recovery steps.
 */
package com.galvevik.featuredata;

import com.sdk.bytes.ByteContainer;
import com.sdk.util.TlvUtils;
import com.s.dx.ByteCodec;
import com.s.model.ByteInfo;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class FeatureTagData implements ByteContainer
{
	private static final byte[] encodedNames = {};

	private final byte[] bytes;

	private final int offset = 3;
	private final int width = 3;
	private final ByteInfo reader;

	public final boolean hasTags;

	public final int firstTag;

	private final int secondTag;

	public final byte[] remainder;

	public final boolean validFirstTag;

	public final boolean hasThirdTag;

	public final boolean hasSecondTag;

	private static final int decodeKey;

	public FeatureTagData(byte[] bytes)
	{
		try
		{
			this.bytes = bytes;
			// Arrays of three bytes or fewer skip parsing: both tags are 0 and the remainder is a
			// single zero byte, so validFirstTag is always false.
			hasTags = bytes.length > 3;
			reader = hasTags ? new ByteInfo(ArraysKt.first(bytes)) : new ByteInfo();
			Throwable failure;
			label1:
			{
				int first;
				if (hasTags)
				{
					ByteInfo.Bit bit = ByteInfo.Bit.SECOND;
					int index;
					try
					{
						byte zero = 0;
						Object[] name = new Object[1];
						decodeString(zero, zero, zero, name);
						index = (Integer)ByteInfo.Bit.class.getMethod((String)name[0], null).invoke(bit, null);
					}

					catch (Throwable e)
					{
						// A failed lookup or invocation leaves label1 with the throwable kept, so
						// no later field is assigned and control reaches the unwrapping code.
						failure = e;
						break label1;
					}

					// Shifting right by 3 keeps the top five bits of the unsigned byte, e.g. 0xF8
					// (248) gives 31 and 0x07 gives 0.
					first = ByteCodec.toUnsignedInt(bytes[index]) >> 3;
				}
				else
				{
					first = 0;
				}

				firstTag = first;
				int second;
				if (hasTags)
				{
					ByteInfo.Bit bit = ByteInfo.Bit.THIRD;
					int index;
					try
					{
						byte zero = 0;
						Object[] name = new Object[1];
						decodeString(zero, zero, zero, name);
						index = (Integer)ByteInfo.Bit.class.getMethod((String)name[0], null).invoke(bit, null);
					}

					catch (Throwable e)
					{
						failure = e;
						break label1;
					}

					second = ByteCodec.toUnsignedInt(bytes[index]);
				}
				else
				{
					second = 0;
				}

				secondTag = second;
				byte[] rest;
				if (hasTags)
				{
					ByteInfo.Bit bit = ByteInfo.Bit.FOURTH;
					int index;
					try
					{
						byte zero = 0;
						Object[] name = new Object[1];
						decodeString(zero, zero, zero, name);
						index = (Integer)ByteInfo.Bit.class.getMethod((String)name[0], null).invoke(bit, null);
					}

					catch (Throwable e)
					{
						failure = e;
						break label1;
					}

					rest = ArraysKt.copyOfRange(bytes, index, bytes.length);
				}
				else
				{
					rest = new byte[]{0};
				}

				remainder = rest;
				// validFirstTag needs the reader's FIRST bit and both tags above zero; a byte of
				// 0x05 at the first position gives firstTag 0 and makes it false.
				validFirstTag = reader.isSet(ByteInfo.Bit.FIRST) && firstTag > 0 && secondTag > 0;
				hasThirdTag = reader.isSet(ByteInfo.Bit.THIRD);
				hasSecondTag = reader.isSet(ByteInfo.Bit.SECOND);
				return;
			}

			// Unwrap reflective failures before rethrowing.
			Throwable cause = failure.getCause();
			if (cause != null)
			{
				// invoke wraps whatever the called method throws in InvocationTargetException, so
				// that cause is thrown instead; a failure with no cause is thrown as it is.
				throw cause;
			}

			throw failure;
		}

		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public final String toHexString()
	{
		return ByteContainer.DefaultImpls.toHex((ByteContainer)this);
	}

	@Override

	public final void clear()
	{
		TlvUtils.wipe(bytes);
	}

	@Override

	public final byte[] toByteArray()
	{
		return bytes;
	}

	@Override

	public final String toString()
	{
		return toHexString();
	}

	public final FeatureTagData copy()
	{
		byte[] bytes = this.bytes;
		// The duplicate is parsed again, so the copy shares no array with this one and clearing
		// either leaves the other intact.
		byte[] duplicate = Arrays.copyOf(bytes, bytes.length);
		return new FeatureTagData(duplicate);
	}

	// Builds the name used for the reflective lookups from encodedNames.
	private static final void decodeString(byte lengthSeed, short valueSeed, short indexSeed, Object[] out)
	{
		// length = 7 - 3*lengthSeed, start index = 3*indexSeed + 4, first value = 111 -
		// 2*valueSeed. Each later byte is the previous value minus the next encodedNames entry
		// minus one, and high byte 0 maps each byte to one char.
		int length = 7 - lengthSeed * 3;
		int index = indexSeed * 3 + 4;
		byte[] chars = encodedNames;
		int value = 111 - valueSeed * 2;
		byte[] result = new byte[length];
		int i;

		if (chars == null)
		{
			int next = index;
			next++;
			value = length + -index - 1;
			index = next;
			i = 0;
		}

		else
		{
			i = 0;
		}

		while (true)
		{
			int next = i + 1;
			result[i] = (byte) value;

			if (next == length)
			{
				out[0] = new String(result, 0);
				return;
			}

			byte current = chars[index];
			index++;
			value = value + -current - 1;
			i = next;
		}
	}

	static
	{
		decodeKey = 165;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T
	{
		throw (T)exception;
	}
}

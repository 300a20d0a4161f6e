/*
 * Sets tearingRecoveryEnabled on the processing data when the input supports tearing recovery and
 * the stored descriptor has hasThirdTag set, then always proceeds. A static helper samples the
 * runtime's free memory and reuses that sample between refreshes.
 */
package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.FeatureTagData;
import com.galvevik.featuredata.OptionalFeatureData;

public final class TearingRecoveryStep implements DataSink
{
	public static int cachedMemory;
	public static int callCount;

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		OptionalFeatureData dashboard = (OptionalFeatureData)context.input();
		(new StringBuilder()).append("Transaction Input Data:::: ").append((OptionalFeatureData)context.input());
		if (dashboard.tearingRecoverySupported)
		{
			FeatureTagData tag = context.processingData().storedFeatureDescriptor();
			if (tag != null)
			{
				if (tag.hasThirdTag)
				{
					context.processingData().tearingRecoveryEnabled = true;
				}

			}

		}

		context.proceed();
	}

	// Refreshes the cached value only once every 7824840 calls.
	public static int freeMemorySample()
	{
		int count = callCount;
		int remainder = count % 7824840;
		callCount = count + 1;
		if (remainder != 0)
		{
			return cachedMemory;
		}

		// freeMemory returns a long, and capping it at Integer.MAX_VALUE before the cast stops
		// large values wrapping negative, e.g. 3,000,000,000 becomes 2,147,483,647.
		return cachedMemory = (int) Math.min(Runtime.getRuntime().freeMemory(), (long) Integer.MAX_VALUE);
	}

}

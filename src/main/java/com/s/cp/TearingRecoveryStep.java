package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.FeatureTagData;
import com.galvevik.featuredata.OptionalFeatureData;
import com.galvevik.pipeline.Pipeline;

public final class TearingRecoveryStep implements DataSink
{
	public static int cachedMemory;
	public static int callCount;

	@Override

	public final void process(Pipeline pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void execute(SdkContext context)
	{
		OptionalFeatureData dashboard = (OptionalFeatureData)context.input();
		(new StringBuilder()).append("Transaction Input Data:::: ").append((OptionalFeatureData)context.input());
		if (dashboard.tearingRecoverySupported)
		{
			FeatureTagData tag = context.session().tagData();
			if (tag != null)
			{
				if (tag.hasThirdTag)
				{
					context.session().tearingRecoveryEnabled = true;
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

		return cachedMemory = (int)Runtime.getRuntime().freeMemory();
	}

}

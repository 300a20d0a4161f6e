/*
 * A gate for the optional-feature chain: when the OptionalFeatureData input has all three support
 * flags false, it calls finish and returns without proceeding.
 */
package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.OptionalFeatureData;

public final class TransactionCheckStep implements DataSink
{

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		OptionalFeatureData features = (OptionalFeatureData)context.input();
		// Nothing to evaluate when no optional feature is supported.
		if (!features.dataStorageSupported)
		{
			if (!features.extendedLoggingSupported)
			{
				if (!features.tearingRecoverySupported)
				{
					context.finish();
					return;
				}

			}

		}

		// Reached when at least one flag is true, e.g. when only tearing recovery is supported.
		context.proceed();
	}

}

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
		Object[] checkPointType = new Object[3];
		OptionalFeatureData features = (OptionalFeatureData)context.input();
		checkPointType[0] = features.dataStorageSupported;
		checkPointType[1] = features.extendedLoggingSupported;
		checkPointType[2] = features.tearingRecoverySupported;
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

		context.proceed();
	}

}

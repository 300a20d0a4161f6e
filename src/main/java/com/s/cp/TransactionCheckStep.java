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
		OptionalFeatureData dashboard = (OptionalFeatureData)context.input();
		checkPointType[0] = dashboard.dataStorageSupported;
		checkPointType[1] = dashboard.extendedLoggingSupported;
		checkPointType[2] = dashboard.tearingRecoverySupported;
		// Nothing to evaluate when no optional feature is supported.
		if (!dashboard.dataStorageSupported)
		{
			if (!dashboard.extendedLoggingSupported)
			{
				if (!dashboard.tearingRecoverySupported)
				{
					context.finish();
					return;
				}

			}

		}

		context.proceed();
	}

}

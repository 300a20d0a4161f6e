package com.galvevik.checks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.pipeline.Pipeline;

final class OptionalFeaturesStatusStep implements DataSink
{

	OptionalFeaturesStatusStep()
	{
	}

	@Override

	public final void process(Pipeline pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void execute(SdkContext context)
	{
		Object[] checkPointType = new Object[]{
				context.session().dataStorageEnabled,
				context.session().extendedLoggingEnabled,
				context.session().tearingRecoveryEnabled
		};
		context.proceed();
	}

}

/*
 * A pass-through stage: process only calls proceed on the context, and handle casts the context to
 * SdkContext before delegating to DataSink's default processing.
 */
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

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		context.proceed();
	}

}

package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.FeatureTagData;
import com.galvevik.featuredata.OptionalFeatureData;
import com.galvevik.pipeline.Pipeline;

public final class ExtendedLoggingStep implements DataSink
{

	@Override

	public final void process(Pipeline pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void execute(SdkContext context)
	{
		if (((OptionalFeatureData)context.input()).extendedLoggingSupported)
		{
			FeatureTagData tag = context.session().tagData();
			if (tag != null)
			{
				if (tag.hasSecondTag)
				{
					context.session().extendedLoggingEnabled = true;
				}

			}

		}

		context.proceed();
	}

}

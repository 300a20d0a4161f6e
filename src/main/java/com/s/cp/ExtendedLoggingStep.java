/*
 * Sets extendedLoggingEnabled on the processing data when the input supports extended logging and
 * the stored descriptor is present with hasSecondTag set, which comes from the descriptor reader's
 * SECOND bit. Otherwise the flag is left alone, and it proceeds in all cases.
 */
package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.FeatureTagData;
import com.galvevik.featuredata.OptionalFeatureData;

public final class ExtendedLoggingStep implements DataSink
{

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		if (((OptionalFeatureData)context.input()).extendedLoggingSupported)
		{
			FeatureTagData tag = context.processingData().storedFeatureDescriptor();
			if (tag != null)
			{
				if (tag.hasSecondTag)
				{
					context.processingData().extendedLoggingEnabled = true;
				}

			}

		}

		context.proceed();
	}

}

/*
 * Sets dataStorageEnabled on the processing data only when the input supports data storage and the
 * stored feature descriptor exists with validFirstTag set. In every case it then proceeds.
 */
package com.s.cp;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.FeatureTagData;
import com.galvevik.featuredata.OptionalFeatureData;

public final class DataStorageStep implements DataSink
{

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		if (((OptionalFeatureData)context.input()).dataStorageSupported)
		{
			FeatureTagData allPayTag = context.processingData().storedFeatureDescriptor();
			if (allPayTag != null && allPayTag.validFirstTag)
			{
				context.processingData().dataStorageEnabled = true;
			}

		}

		context.proceed();
	}

}

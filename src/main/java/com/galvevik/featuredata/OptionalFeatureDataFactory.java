package com.galvevik.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.OptionalFeatureSupport;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class OptionalFeatureDataFactory implements ContextProvider
{

	@Override

	public final Object provide(SdkContext context)
	{
		OptionalFeatureSupport optionalFeatureData = context.getConfig().getOptionalFeatures();
		return optionalFeatureData == null ? new OptionalFeatureData() : new OptionalFeatureData(optionalFeatureData);
	}
}

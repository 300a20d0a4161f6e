/*
 * Builds the pipeline input from the configured optional-feature support and falls back to
 * all-false flags when the config has none, so create never returns null.
 */
package com.galvevik.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.OptionalFeatureSupport;
import com.galvevik.engine.InputFactory;
import com.s.ee.SdkContext;

public final class OptionalFeatureDataFactory implements InputFactory
{

	@Override

	public final Object create(SdkContext context)
	{
		OptionalFeatureSupport optionalFeatureData = context.getConfig().getOptionalFeatures();
		return optionalFeatureData == null ? new OptionalFeatureData() : new OptionalFeatureData(optionalFeatureData);
	}
}

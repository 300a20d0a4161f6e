/*
 * Enters a nested pipeline whose input is the OptionalFeatureData built by
 * OptionalFeatureDataFactory. It then runs TransactionCheckStep, FeatureSupportStep, and the data
 * storage, extended logging and tearing recovery stages in that order, and each of them casts the
 * input to OptionalFeatureData.
 */
package com.galvevik.checks;

import com.galvevik.engine.ChainBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.OptionalFeatureDataFactory;
import com.s.cp.DataStorageStep;
import com.s.cp.ExtendedLoggingStep;
import com.galvevik.features.FeatureSupportStep;
import com.s.cp.TearingRecoveryStep;
import com.s.cp.TransactionCheckStep;
import com.galvevik.pipeline.Pipeline;
import com.s.p.Stage;

public final class OptionalFeaturesEvaluationStep implements DataSink
{

	OptionalFeaturesEvaluationStep()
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
		// TransactionCheckStep sits first, so when all three support flags are false it calls
		// finish instead of proceed before any flag-setting stage.
		context.enter(
				new OptionalFeatureDataFactory(),
				(Pipeline)new ChainBuilder().then((Stage)new TransactionCheckStep()).then((Stage)new FeatureSupportStep()).then((Stage)new DataStorageStep()).then((Stage)new ExtendedLoggingStep()).then((Stage)new TearingRecoveryStep()));
	}

}

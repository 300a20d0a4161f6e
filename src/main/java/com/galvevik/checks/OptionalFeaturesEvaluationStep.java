package com.galvevik.checks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.featuredata.OptionalFeatureDataFactory;
import com.s.cp.DataStorageStep;
import com.s.cp.ExtendedLoggingStep;
import com.galvevik.features.FeatureSupportStep;
import com.s.cp.TearingRecoveryStep;
import com.s.cp.TransactionCheckStep;
import com.s.p.StageChain;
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
		context.runNested(
				new OptionalFeatureDataFactory(),
				new StageChain().addStage((Stage)new TransactionCheckStep()).addStage((Stage)new FeatureSupportStep()).addStage((Stage)new DataStorageStep()).addStage((Stage)new ExtendedLoggingStep()).addStage((Stage)new TearingRecoveryStep()));
	}

}

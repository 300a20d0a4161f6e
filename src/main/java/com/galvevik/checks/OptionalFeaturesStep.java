/*
 * Groups the optional-feature work into one stage. The evaluation, status and follow-up stages are
 * built once in the constructor. Each process call runs a new chain of those same three instances
 * in that order.
 */
package com.galvevik.checks;

import com.galvevik.engine.ChainBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.pipeline.Pipeline;
import com.s.p.Stage;

public final class OptionalFeaturesStep implements DataSink
{
	private final OptionalFeaturesEvaluationStep evaluationStep;

	private final OptionalFeaturesStatusStep statusStep;

	private final FollowUpFeatureStep followUpStep;

	public OptionalFeaturesStep()
	{
		OptionalFeaturesEvaluationStep evaluationStep = new OptionalFeaturesEvaluationStep();
		this.evaluationStep = evaluationStep;
		OptionalFeaturesStatusStep statusStep = new OptionalFeaturesStatusStep();
		this.statusStep = statusStep;
		FollowUpFeatureStep followUpStep = new FollowUpFeatureStep();
		this.followUpStep = followUpStep;

	}

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	@Override

	public final void process(SdkContext context)
	{
		// The same stage instances are reused on every call, so any state they kept in fields
		// would carry over between runs.
		context.run(
				new ChainBuilder().then((Stage)evaluationStep).then((Stage)statusStep).then((Stage)followUpStep));
	}

}

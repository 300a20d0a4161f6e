package com.galvevik.configuration;

import com.lorlatec.config.ConfigListStep;
import com.galvevik.configlist.ConfigStoreStep;
import com.s.ee.DataSink;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.s.p.Stage;
import com.s.cm.TransactionContext;
import com.galvevik.transaction.TransactionContextFactory;

public final class ConfigurationStep implements DataSink
{

	private final ContextProvider<TransactionContext> factory;

	private ConfigurationStep(ContextProvider<TransactionContext> factory)
	{
		this.factory = factory;
	}

	@Override

	public final void handle(com.s.p.Chain pipeline, Object context)
	{
		DataSink.DefaultImpls.process(this, pipeline, (SdkContext)context);
	}

	public ConfigurationStep()
	{
		this(new TransactionContextFactory());
	}

	@Override

	public final void process(SdkContext context)
	{
		context.runNested(factory, new StageChain().addStage((Stage)new ConfigListStep()).addStage((Stage)new ConfigStoreStep()));
	}

}

/*
 * Runs ConfigListStep and then ConfigStoreStep inside a nested pipeline whose input comes from the
 * stored factory. The public constructor supplies a TransactionContextFactory, while the private
 * one accepts any InputFactory of TransactionContext.
 */
package com.galvevik.configuration;

import com.lorlatec.config.ConfigListStep;
import com.galvevik.configlist.ConfigStoreStep;
import com.galvevik.engine.ChainBuilder;
import com.s.ee.DataSink;
import com.galvevik.engine.InputFactory;
import com.s.ee.SdkContext;
import com.galvevik.pipeline.Pipeline;
import com.s.p.Stage;
import com.s.cm.TransactionContext;
import com.galvevik.transaction.TransactionContextFactory;

public final class ConfigurationStep implements DataSink
{

	private final InputFactory<TransactionContext> factory;

	private ConfigurationStep(InputFactory<TransactionContext> factory)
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
		// A new chain and new stage instances are built on each call, while the factory is kept
		// for the stage's lifetime.
		context.enter(factory, (Pipeline)new ChainBuilder().then((Stage)new ConfigListStep()).then((Stage)new ConfigStoreStep()));
	}

}

package com.galvevik.transaction;

import com.s.cm.TransactionContext;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class TransactionContextFactory implements ContextProvider
{
	@Override

	public final Object provide(SdkContext context)
	{
		return new TransactionContext(context.processingData());
	}
}

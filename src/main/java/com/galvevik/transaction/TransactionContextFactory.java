/*
 * Creates a new TransactionContext around the context's processing data on each call to create.
 */
package com.galvevik.transaction;

import com.galvevik.engine.InputFactory;
import com.s.cm.TransactionContext;
import com.s.ee.SdkContext;

public final class TransactionContextFactory implements InputFactory
{
	@Override

	public final Object create(SdkContext context)
	{
		return new TransactionContext(context.processingData());
	}
}

/*
 * A pipeline stage that runs a one-stage chain holding a FollowUpStep in the given context. handle
 * casts its untyped context to SdkContext, so any other argument fails with ClassCastException,
 * then delegates to DataSink.DefaultImpls.process.
 */
package com.galvevik.checks;

import android.os.SystemClock;

import com.galvevik.engine.ChainBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.features.FollowUpStep;
import com.galvevik.pipeline.Pipeline;
import com.s.p.Stage;

public final class FollowUpFeatureStep implements DataSink
{
	public static int callCount;
	public static int cachedUptime;

	FollowUpFeatureStep()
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
		context.run(new ChainBuilder().then((Stage)new FollowUpStep()));
	}

	// Refreshes the cached value only once every 9165648 calls.
	public static int cachedElapsedRealtime()
	{
		// With callCount 0 the remainder is 0, so the clock is read. Calls 1 through 9165647
		// return that sample, and the long milliseconds are narrowed to int, keeping only the low
		// 32 bits.
		int count = callCount;
		int remainder = count % 9165648;
		callCount = count + 1;
		if (remainder != 0)
		{
			return cachedUptime;
		}

		return cachedUptime = (int)SystemClock.elapsedRealtime();
	}

}

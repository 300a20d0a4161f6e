/*
 * A kernel state that registers a MessageProcessor on the given sink for process-message requests;
 * callers add their own handlers on top of it.
 */
package com.s.fr;

public final class KernelState extends com.lorlatec.fsm.State
{
	public KernelState(com.lorlatec.identity.Identifier source, com.lorlatec.runtime.MessageSink sink, KernelContext stateMachineBuildInfo)
	{
		super(source);

		this.addHandler(stateMachineBuildInfo.messageTypes.processMessageRequest(), new MessageProcessor(sink));
	}
}

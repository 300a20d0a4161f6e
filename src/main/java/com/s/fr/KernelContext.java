package com.s.fr;

/**
 * What the kernel machine's handlers share: the process directory, the message types and the
 * state identifiers.
 */
public class KernelContext extends com.lorlatec.machine.MachineContext
{
	public final MessageTypes messageTypes;
	public final RequestOptions states;

	public KernelContext(com.lorlatec.process.ProcessDirectory processes, MessageTypes messageTypes, RequestOptions states)
	{
		super(processes);
		this.messageTypes = messageTypes;
		this.states = states;
	}
}

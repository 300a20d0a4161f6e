/*
 * Contract for routing messages between registered services: registration, aliasing, send
 * permissions, one-way sending and a blocking request that returns its reply.
 */
package com.s.gt;

import com.s.model.Identifier;

public interface MessageBus {
	public void register(Service service);

	public void prestartAll();

	public void process(com.s.message.Message message);

	public void alias(Identifier alias, Identifier proc);

	com.s.message.Message awaitResult(com.s.message.Message request) throws InterruptedException;

	public void bind(Identifier serviceName, Identifier proc);

	public TerminalHost getTerminal();
}

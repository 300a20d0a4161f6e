/*
 * Handles the confirm step. It looks up the builder registered under the confirmation process
 * identifier, builds a message addressed from the kernel process, sends it through the sink, and
 * then moves the machine to the verifying state. If no builder is registered for that identifier,
 * a SecurityException is thrown before anything is sent or any transition happens.
 */
package com.s.fr;

import com.lorlatec.builder.MessageBuilderRegistry;
import com.lorlatec.step.StepHandler;
import lombok.SneakyThrows;

public final class ConfirmHandler extends StepHandler
{
	public ConfirmHandler(com.lorlatec.runtime.MessageSink sink)
	{
		super(sink);
	}
	
	@Override
	public final void process()
	{
		com.lorlatec.identity.Identifier state = this.source.processes.confirmationProcess();
		if (!MessageBuilderRegistry.builders.containsKey(state))
		{
			throw buildSecurityIncidentException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
			
		com.lorlatec.confirmation.ConfirmationMessageBuilder processMessageBuilder = (com.lorlatec.confirmation.ConfirmationMessageBuilder)MessageBuilderRegistry.builders.get(state);
		com.lorlatec.message.Message message = processMessageBuilder.build(this.source.processes.kernelProcess());
		
		this.sink.send(message);
		// The transition comes after the send, so an exception from send leaves the state where it
		// was.
		this.notifier.transitionTo(this.source.states.verifying());
	}
	
	// Creates the exception reflectively; if that fails, the underlying cause is thrown instead.
	@SneakyThrows
	private static RuntimeException buildSecurityIncidentException(String message)
	{
		try 
		{
			return SecurityException.class.getDeclaredConstructor(String.class).newInstance(message);
		} 
		catch (Throwable t)
		{
			Throwable thr = t.getCause();
			if (thr != null)
				throw thr;
			throw t;
		}
	}
}

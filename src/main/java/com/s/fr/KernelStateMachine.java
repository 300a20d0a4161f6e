/*
 * Assembles the kernel's state machine. The constructor gives the base process the kernel process
 * identifier, a KernelContext built from the process directory with new MessageTypes and
 * RequestOptions, and a list of twelve further process identifiers. createStateMachine builds one
 * KernelState per state with its request-type handlers, chains the states onto the machine
 * starting from idle, declares the permitted transitions and installs a MessageProcessor as the
 * default handler. createMessageBuilder pairs the same MessageTypes with this process's
 * identifier, so built requests carry the types the states register handlers for.
 */
package com.s.fr;

import com.lorlatec.step.ResumeHandler;

import java.util.Arrays;

public final class KernelStateMachine extends com.lorlatec.machine.StateMachineProcess 
{
	public KernelStateMachine(com.lorlatec.runtime.MessageSink source, com.lorlatec.process.ProcessDirectory aggregate, com.lorlatec.runtime.UserInterface gui)
	{
		super(source, aggregate.kernelProcess(), new KernelContext(aggregate, new MessageTypes(), new RequestOptions()), Arrays.asList
		(
				new com.lorlatec.identity.Identifier[] 
				{
					aggregate.cardProcess(),
					aggregate.displayProcess(),
					aggregate.selectionProcess(),
					aggregate.outcomeProcess(),
					aggregate.terminalProcess(),
					aggregate.readerProcess(),
					aggregate.databaseProcess(),
					aggregate.timerProcess(),
					aggregate.logProcess(),
					aggregate.configurationProcess(),
					aggregate.userProcess(),
					aggregate.auditProcess()
				}
		), gui);
	}
	
	@Override
	public final com.lorlatec.fsm.StateMachine createStateMachine()
	{
		// The cast relies on the constructor having passed a KernelContext as the context.
		KernelContext fsm = (KernelContext)this.context;
		
		// start is the object that gets returned; the transitions and the default handler are
		// registered on it, not on current.
		com.lorlatec.fsm.StateMachine start = new com.lorlatec.fsm.BasicStateMachine(fsm, new com.lorlatec.identity.Identifier(com.lorlatec.identity.IdentifierType.stateMachine(), "KERNEL_MAIN_STATE_MACHINE"));
		// each state is added to the machine returned by the previous call
		com.lorlatec.fsm.StateMachine current;
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.idle(), this.messageSink, fsm);

			// Idle accepts the base message type through IdleHandler. It accepts the start request
			// through a composite holding StartHandler followed by a ForwardHandler aimed at
			// ready.
			fsmRouter.addHandler(this.baseMessageType(), new com.lorlatec.handler.IdleHandler());
			com.lorlatec.handler.CompositeHandler compositeHandler = new com.lorlatec.handler.CompositeHandler();
			com.lorlatec.step.StartHandler startHandler = new com.lorlatec.step.StartHandler(this.messageSink, fsm.processes);
			compositeHandler.handlers.add(startHandler);
			com.lorlatec.handler.ForwardHandler forwardHandler = new com.lorlatec.handler.ForwardHandler(fsm.states.ready());
			compositeHandler.handlers.add(forwardHandler);
			fsmRouter.addHandler(fsm.messageTypes.startRequest(), compositeHandler);

			// Idle becomes the initial state, which matches the initial transition from idle to
			// ready declared below.
			current = start.withInitialState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.ready(), this.messageSink, fsm);
			
			fsmRouter.addHandler(fsm.messageTypes.readyRequest(), new com.lorlatec.step.ReadyHandler(this.messageSink, fsm.processes));
			fsmRouter.addHandler(fsm.messageTypes.emptyRequest(), new com.lorlatec.step.EmptyRequestHandler());
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.active(), this.messageSink, fsm);
			
			// ActivationHandler gets its own ActivationContext, built from the kernel context,
			// this process's identifier and the sink.
			fsmRouter.addHandler(fsm.messageTypes.activeRequest(), new com.lorlatec.step.ActivationHandler(this.messageSink, new com.lorlatec.activation.ActivationContext(fsm, getIdentifier(), this.messageSink)));
			// In active, an empty request goes to ActiveEmptyRequestHandler instead of the
			// EmptyRequestHandler used in ready.
			fsmRouter.addHandler(fsm.messageTypes.emptyRequest(), new com.s.fo.ActiveEmptyRequestHandler(this.messageSink, fsm.processes));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.suspended(), this.messageSink, fsm);
			
			// Suspended only resumes, and the transition table lets it move only back to ready.
			fsmRouter.addHandler(fsm.messageTypes.resumeRequest(), new ResumeHandler(this.messageSink, fsm.processes));
			
			current = current.withState(fsmRouter);
		}

		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.operating(), this.messageSink, fsm);
			
			// The table lets operating move to idle, suspended, active or confirming;
			// ConfirmHandler runs in confirming.
			fsmRouter.addHandler(fsm.messageTypes.operationRequest(), new com.s.fo.PaymentOperation(this.messageSink));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.confirming(), this.messageSink, fsm);
			
			// ConfirmHandler moves on to verifying, and VerifyHandler below moves on to
			// authorizing. The table below allows both moves.
			fsmRouter.addHandler(fsm.messageTypes.confirmRequest(), new ConfirmHandler(this.messageSink));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.verifying(), this.messageSink, fsm);
			
			fsmRouter.addHandler(fsm.messageTypes.verifyRequest(), new VerifyHandler(this.messageSink));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.authorizing(), this.messageSink, fsm);
			
			fsmRouter.addHandler(fsm.messageTypes.authorizeRequest(), new com.lorlatec.step.AuthorizeHandler(this.messageSink));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.completing(), this.messageSink, fsm);
			
			fsmRouter.addHandler(fsm.messageTypes.completeRequest(), new com.lorlatec.step.CompleteHandler(this.messageSink));
			
			current = current.withState(fsmRouter);
		}
		
		{
			com.lorlatec.fsm.State fsmRouter = new KernelState(fsm.states.closing(), this.messageSink, fsm);
			
			fsmRouter.addHandler(fsm.messageTypes.closeRequest(), new com.lorlatec.step.CloseHandler(this.messageSink));
			
			current.withState(fsmRouter);
		}

		// Idle to ready is the initial transition. Each later entry lists one allowed
		// source-to-target move; for example, confirming may go only to idle or verifying. Idle,
		// active and suspended can each be reached from most of the later states.
		start.addInitialTransition(fsm.states.idle(), fsm.states.ready());
		// Only idle and active have self-transitions.
		start.addTransition(fsm.states.idle(), fsm.states.idle());
		start.addTransition(fsm.states.ready(), fsm.states.active());
		start.addTransition(fsm.states.suspended(), fsm.states.ready());
		start.addTransition(fsm.states.active(), fsm.states.idle());
		start.addTransition(fsm.states.active(), fsm.states.active());
		start.addTransition(fsm.states.active(), fsm.states.suspended());
		start.addTransition(fsm.states.active(), fsm.states.operating());
		start.addTransition(fsm.states.operating(), fsm.states.idle());
		start.addTransition(fsm.states.operating(), fsm.states.suspended());
		start.addTransition(fsm.states.operating(), fsm.states.active());
		start.addTransition(fsm.states.operating(), fsm.states.confirming());
		start.addTransition(fsm.states.confirming(), fsm.states.idle());
		start.addTransition(fsm.states.confirming(), fsm.states.verifying());
		start.addTransition(fsm.states.verifying(), fsm.states.idle());
		start.addTransition(fsm.states.verifying(), fsm.states.authorizing());
		start.addTransition(fsm.states.verifying(), fsm.states.suspended());
		start.addTransition(fsm.states.authorizing(), fsm.states.idle());
		start.addTransition(fsm.states.authorizing(), fsm.states.completing());
		start.addTransition(fsm.states.authorizing(), fsm.states.active());
		start.addTransition(fsm.states.authorizing(), fsm.states.suspended());
		start.addTransition(fsm.states.completing(), fsm.states.idle());
		start.addTransition(fsm.states.completing(), fsm.states.suspended());
		start.addTransition(fsm.states.completing(), fsm.states.active());
		start.addTransition(fsm.states.completing(), fsm.states.closing());
		start.addTransition(fsm.states.closing(), fsm.states.idle());
		start.addTransition(fsm.states.closing(), fsm.states.active());
		start.addTransition(fsm.states.closing(), fsm.states.suspended());
		// Installed as the machine-wide default handler. It forwards a DataRequest's data through
		// the exchange builder, as each KernelState already does for process-message requests.
		start.setDefaultHandler(new MessageProcessor(this.messageSink));

		return start;
	}	
	
	@Override
	public final com.lorlatec.builder.MessageBuilder createMessageBuilder()
	{
		// The builder's fromState is this process's identifier, the same one passed to
		// ActivationContext.
		return new KernelMessageBuilder(((KernelContext)this.context).messageTypes, getIdentifier());
	}
}

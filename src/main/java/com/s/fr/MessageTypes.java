package com.s.fr;

/**
 * Message types of the kernel machine; each state picks its handler by these.
 */
public final class MessageTypes
{
	private final com.lorlatec.identity.Identifier startRequest = id("START_REQUEST");
	private final com.lorlatec.identity.Identifier readyRequest = id("READY_REQUEST");
	private final com.lorlatec.identity.Identifier activeRequest = id("ACTIVE_REQUEST");
	private final com.lorlatec.identity.Identifier emptyRequest = id("EMPTY_REQUEST");
	private final com.lorlatec.identity.Identifier resumeRequest = id("RESUME_REQUEST");
	private final com.lorlatec.identity.Identifier operationRequest = id("OPERATION_REQUEST");
	private final com.lorlatec.identity.Identifier confirmRequest = id("CONFIRM_REQUEST");
	private final com.lorlatec.identity.Identifier verifyRequest = id("VERIFY_REQUEST");
	private final com.lorlatec.identity.Identifier authorizeRequest = id("AUTHORIZE_REQUEST");
	private final com.lorlatec.identity.Identifier completeRequest = id("COMPLETE_REQUEST");
	private final com.lorlatec.identity.Identifier closeRequest = id("CLOSE_REQUEST");
	private final com.lorlatec.identity.Identifier processMessageRequest = id("PROCESS_MESSAGE_REQUEST");

	public com.lorlatec.identity.Identifier startRequest()
	{
		return startRequest;
	}

	public com.lorlatec.identity.Identifier readyRequest()
	{
		return readyRequest;
	}

	public com.lorlatec.identity.Identifier activeRequest()
	{
		return activeRequest;
	}

	public com.lorlatec.identity.Identifier emptyRequest()
	{
		return emptyRequest;
	}

	public com.lorlatec.identity.Identifier resumeRequest()
	{
		return resumeRequest;
	}

	public com.lorlatec.identity.Identifier operationRequest()
	{
		return operationRequest;
	}

	public com.lorlatec.identity.Identifier confirmRequest()
	{
		return confirmRequest;
	}

	public com.lorlatec.identity.Identifier verifyRequest()
	{
		return verifyRequest;
	}

	public com.lorlatec.identity.Identifier authorizeRequest()
	{
		return authorizeRequest;
	}

	public com.lorlatec.identity.Identifier completeRequest()
	{
		return completeRequest;
	}

	public com.lorlatec.identity.Identifier closeRequest()
	{
		return closeRequest;
	}

	public com.lorlatec.identity.Identifier processMessageRequest()
	{
		return processMessageRequest;
	}

	private static com.lorlatec.identity.Identifier id(String name)
	{
		return new com.lorlatec.identity.Identifier(com.lorlatec.identity.IdentifierType.stateMachine(), name);
	}
}

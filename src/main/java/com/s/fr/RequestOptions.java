package com.s.fr;

/**
 * The kernel machine's states.
 */
public final class RequestOptions
{
	private final com.lorlatec.identity.Identifier idle = id("IDLE");
	private final com.lorlatec.identity.Identifier ready = id("READY");
	private final com.lorlatec.identity.Identifier active = id("ACTIVE");
	private final com.lorlatec.identity.Identifier suspended = id("SUSPENDED");
	private final com.lorlatec.identity.Identifier operating = id("OPERATING");
	private final com.lorlatec.identity.Identifier confirming = id("CONFIRMING");
	private final com.lorlatec.identity.Identifier verifying = id("VERIFYING");
	private final com.lorlatec.identity.Identifier authorizing = id("AUTHORIZING");
	private final com.lorlatec.identity.Identifier completing = id("COMPLETING");
	private final com.lorlatec.identity.Identifier closing = id("CLOSING");

	public com.lorlatec.identity.Identifier idle()
	{
		return idle;
	}

	public com.lorlatec.identity.Identifier ready()
	{
		return ready;
	}

	public com.lorlatec.identity.Identifier active()
	{
		return active;
	}

	public com.lorlatec.identity.Identifier suspended()
	{
		return suspended;
	}

	public com.lorlatec.identity.Identifier operating()
	{
		return operating;
	}

	public com.lorlatec.identity.Identifier confirming()
	{
		return confirming;
	}

	public com.lorlatec.identity.Identifier verifying()
	{
		return verifying;
	}

	public com.lorlatec.identity.Identifier authorizing()
	{
		return authorizing;
	}

	public com.lorlatec.identity.Identifier completing()
	{
		return completing;
	}

	public com.lorlatec.identity.Identifier closing()
	{
		return closing;
	}

	private static com.lorlatec.identity.Identifier id(String name)
	{
		return new com.lorlatec.identity.Identifier(com.lorlatec.identity.IdentifierType.stateMachine(), name);
	}
}

/*
 * Contract the router relies on: an address, a dispatch mode, a first-message type and a method
 * that receives delivered messages.
 */
package com.s.gt;

import com.s.model.Identifier;

public interface Service {
	public DispatchMode getMode();

	public Identifier getKey();

	void dispatch(com.s.message.Message request);

	Identifier getOwner();
}

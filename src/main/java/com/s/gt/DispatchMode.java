package com.s.gt;

/**
 * How the router hands a message to a service: SYNC runs it on the sender's thread, ASYNC queues
 * it on the service's own thread.
 */
public enum DispatchMode implements com.lorlatec.runtime.UserInterface, com.s.device.DeviceService, com.zaldanix.runtime.ExecutionMode {
	SYNC,
	ASYNC
}

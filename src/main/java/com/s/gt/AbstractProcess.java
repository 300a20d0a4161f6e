package com.s.gt;

import com.s.address.Address;
import com.s.address.AddressIds;
import com.s.hs.InstanceCache;
import com.s.instances.InstanceCaches;
import com.s.ipc.MessageHandler;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractProcess implements Service {
	public MessageBus bus;
	public TerminalHost terminal;
	private Address owner;
	private InstanceCache cache;
	private Address key;
	public MessageHandler handler;
	private List<Address> keys;
	private DispatchMode mode;

    public AbstractProcess(MessageBus bus, Address owner, TerminalHost terminalHost, List<Address> keys, DispatchMode mode) {
        super();
        this.bus = bus;
        terminal = terminalHost;
        this.owner = owner;
        this.cache = InstanceCaches.of(this);
        // Fresh id named "INIT", returned by getOwner.
        this.key = new Address(AddressIds.next(), "INIT");
        // Called from the constructor, so subclass fields are not yet assigned when createHandler
        // runs.
        this.handler = createHandler();
        this.keys = keys;
        // Registered before mode is set; getMode returns null until the constructor finishes.
        bus.register(this);
        if (this.keys != null) {
            Iterator<Address> keyIterator = this.keys.iterator();
            while (keyIterator.hasNext()) {
                Address boundKey = (Address)keyIterator.next();
                // Each listed key is granted access to owner; a null list grants nothing.
                bus.bind(boundKey, owner);
            }
        }
        this.mode = mode;
    }

	@Override
	public final void dispatch(com.s.message.Message request) {
        handler.handleMessage(request);
	}

	protected abstract MessageHandler createHandler();

    @Override
	public final Address getKey() {
		return owner;
	}

	@Override
	public final Address getOwner() {
		return key;
	}

    @Override
    public final DispatchMode getMode() {
        return mode;
    }
}

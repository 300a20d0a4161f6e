/*
 * Base for a service that registers itself on a message bus as soon as it is built and hands every
 * dispatched message to a state machine made by the subclass. The constructor creates the handler,
 * registers with the bus, then lets each identifier in keys send to owner. The router keys its
 * tables by getKey and uses getOwner as the type of the first message it queues for the service.
 */
package com.s.gt;

import com.s.address.AddressIds;
import com.s.model.Identifier;
import com.s.hs.InstanceCache;
import com.s.state.StateMachine;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractProcess implements Service {
	public MessageBus bus;
	public TerminalHost terminal;
	private Identifier owner;
	private InstanceCache cache;
	private Identifier key;
	public StateMachine handler;
	private List<Identifier> keys;
	private DispatchMode mode;

    public AbstractProcess(MessageBus bus, Identifier owner, TerminalHost terminalHost, List<Identifier> keys, DispatchMode mode) {
        super();
        this.bus = bus;
        terminal = terminalHost;
        this.owner = owner;
        this.cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
        this.key = new Identifier(AddressIds.next(), "INIT");
        // createHandler runs from this superclass constructor, before any subclass field
        // initializers, so the handler must not depend on subclass fields.
        this.handler = createHandler();
        this.keys = keys;
        bus.register(this);
        // A null keys list skips binding; each listed key is allowed to have messages queued for
        // owner through the router's non-SYNC path.
        if (this.keys != null) {
            Iterator<Identifier> keyIterator = this.keys.iterator();
            while (keyIterator.hasNext()) {
                Identifier boundKey = (Identifier)keyIterator.next();
                bus.bind(boundKey, owner);
            }
        }
        this.mode = mode;
    }

	@Override
	public final void dispatch(com.s.message.Message request) {
        handler.handleMessage(request);
	}

	protected abstract StateMachine createHandler();

    @Override
	public final Identifier getKey() {
		return owner;
	}

	@Override
	public final Identifier getOwner() {
		return key;
	}

    @Override
    public final DispatchMode getMode() {
        return mode;
    }
}

/*
 * Routes messages to registered services, either by calling them directly or by queuing them on a
 * single-thread session for each service, and pairs blocking requests with their replies. A
 * destination is first mapped through aliases, one level only, then looked up in services and
 * sessions; queued delivery needs a permission set by bind. awaitResult records a
 * source–destination pair, sends, and waits on the destination identifier until process sees the
 * matching reply, stores it in pending and notifies. Queued messages, including each service's
 * first one, run only after prestartAll has started the session threads.
 */
package com.s.gt;

import com.s.model.Identifier;
import com.s.hs.InstanceCache;
import com.s.state.TransitionTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageRouter implements MessageBus {
	private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
	private HashMap<Identifier, SessionHandle> sessions = new HashMap<Identifier, SessionHandle>();
	private HashMap<Identifier, Identifier> aliases = new HashMap<Identifier, Identifier>();

//    Requests that are still waiting for their reply.
	private List<RoutePair> pairs = Collections.synchronizedList(new ArrayList<RoutePair>());
	/**
	 * Replies keyed by the pair they answer; awaitResult removes its entry after reading it.
	 */
	private Map<RoutePair, Reply> pending = Collections.synchronizedMap(new HashMap<RoutePair, Reply>());
	private HashMap<Identifier, Service> services = new HashMap<Identifier, Service>();
	private TerminalHost terminal;
	/**
	 * Records which source may send to which destination through the queued path.
	 */
	private TransitionTable workers;

	public MessageRouter(TerminalHost terminalHost) {
		terminal = terminalHost;
		workers = new TransitionTable();
	}

	@Override
	public final void prestartAll() {
		sessions.values().forEach(SessionHandle::prestart);
	}

	@Override
	public final void register(Service service) {
		// A later service with the same key replaces the earlier one here and in sessions.
		services.put(service.getKey(), service);
		SessionHandle session = new SessionHandle(service);
		com.s.message.MessageBuilder request = new com.s.message.MessageBuilder();
		// The first message carries the service's getOwner identifier as its type and the
		// service's own key as source and destination; it is queued, so it runs once the session
		// thread starts.
		request.type = service.getOwner();
		request.destination = service.getKey();
		request.source = service.getKey();
		request.listener = new com.s.message.MessageListener();

		session.enqueue(request.build());
		sessions.put(service.getKey(), session);
		String keyName = service.getKey().name;
	}

	@Override
	public final void process(com.s.message.Message request) {
        request.verify();
		// A message whose (resolved destination, source) pair was recorded by awaitResult is a
		// reply. For a request from A to B the pair is (A, B), and B's reply to A builds the same
		// pair, so the reply is stored instead of delivered.
		if (pairs.contains(new RoutePair(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination(), request.getSource()))) {
			pending.put(new RoutePair(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination(), request.getSource()), new Reply(request));
			// The lock is the replier's identifier, the same object awaitResult holds and waits
			// on, so removing the pair and notifying cannot fall between the waiter's check and
			// its wait.
			synchronized (aliases.get(request.getSource()) != null? aliases.get(request.getSource()) : request.getSource()) {
				pairs.remove(new RoutePair(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination(), request.getSource()));
				(aliases.get(request.getSource()) != null? aliases.get(request.getSource()) : request.getSource()).notifyAll();
			}
			return;
		}
		// SYNC services run on the caller's thread and skip the permission check. A destination
		// with no registered service makes services.get return null, and this call throws
		// NullPointerException.
		if (services.get(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()).getMode() == DispatchMode.SYNC) {
			services.get(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()).dispatch(request);
			return;
		}
        // The source is not resolved through aliases here, so bind must have allowed the exact
        // sender identifier for the resolved destination.
        if (workers.isAllowed(request.getSource(), aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination())) {
		sessions.get(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()).enqueue(request);
			return;
        }
		throw new SecurityException("Security Incident : Cannot send Message to the Process.");
	}

	@Override
	public final com.s.message.Message awaitResult(com.s.message.Message request) throws InterruptedException {
		// Holding the destination's monitor from before sending until wait releases it means a
		// reply handled on another thread blocks at its own synchronized block until this thread
		// is waiting.
		synchronized (aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()) {
			RoutePair pair = new RoutePair(request.getSource(), aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination());
			pairs.add(pair);
			// With a SYNC destination the reply can come back on this same thread. The monitor is
			// reentrant, so the pair is already gone and the loop below never waits.
			process(request);
			// The loop checks again after each wake, because notifyAll also wakes waiters for
			// other pairs on the same identifier, and waits may wake spuriously.
			while (pairs.contains(new RoutePair(request.getSource(), aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()))) {
				(aliases.get(request.getDestination()) != null? aliases.get(request.getDestination()) : request.getDestination()).wait();
			}
			com.s.message.Message result = pending.get(pair).request;
			pending.remove(pair);
			return result;
		}
	}

	@Override
	public final void bind(Identifier module, Identifier proc) {
		// Lets module have messages queued to proc; process checks this only for destinations that
		// are not SYNC.
		workers.allow(module, proc);
	}

    @Override
    public final TerminalHost getTerminal() {
        return terminal;
    }

    @Override
	public final void alias(Identifier alias, Identifier proc) {
		// Only one level is followed: if proc is itself an alias, it is not resolved further.
		aliases.put(alias, proc);
	}
}

/*
 * Stores permitted one-way moves as a map from each source id to a list of target ids. allow
 * appends to that list, and isAllowed checks membership. A move in both directions needs two allow
 * calls.
 */
package com.s.state;

import com.s.hs.InstanceCache;
import com.s.model.Identifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransitionTable {
    private Map<Identifier, List<Identifier>> transitions;
    private InstanceCache handle = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public TransitionTable() {
        this.transitions = new HashMap();
    }

    public final void allow(Identifier from, Identifier to) {
        String fromName = from.name;
        String toName = to.name;
        List targets;
        // A repeated allow for the same pair appends a duplicate entry; lookups still answer true
        // either way.
        if (this.transitions.containsKey(from)) {
            targets = (List)this.transitions.get(from);
            targets.add(to);
        } else {
            targets = new ArrayList();
            targets.add(to);
            this.transitions.put(from, targets);
        }

    }

    public final boolean isAllowed(Identifier from, Identifier to) {
        // A source that was never passed to allow has no outgoing moves at all.
        if (!this.transitions.containsKey(from)) {
            String fromName = from.name;
            return false;
        } else {
            return ((List)this.transitions.get(from)).contains(to);
        }
    }
}

package com.s.fe;

import com.s.hs.InstanceCache;
import com.zaldanix.model.CompositeKey;
import com.zaldanix.model.TerminalRegistry;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Keeps candidate keys in sort order together with the registry entry stored for each key.
 */
public final class CandidateRegistry {
    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public Map<CompositeKey, TerminalRegistry> cards = new TreeMap<>();
    public TreeSet<CompositeKey> sortedKeys = new TreeSet<>();

    /**
     * Removes and returns the first candidate key in sort order, or null when there is none.
     */
    public final CompositeKey poll() {
        CompositeKey candidate = null;

        if(sortedKeys.iterator().hasNext()) {
            candidate = sortedKeys.iterator().next();
        }

        if(candidate != null) {
            sortedKeys.remove(candidate);
        }
        return candidate;
    }

    /**
     * Stores the entry for the key and queues the key as a candidate.
     *
     * @param key The composite key associated with the card.
     * @param card The card to register.
     */
    public final void register(CompositeKey key, TerminalRegistry card) {
        cards.put(key, card);
        sortedKeys.add(key);
    }
}

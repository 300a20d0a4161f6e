package com.s.kernel;

import com.s.model.TlvContainer;
import com.s.model.TlvElement;
import com.s.util.Releaser;

import java.util.List;

/**
 * Only the methods marked synchronized lock on this store.
 */
public final class RegistryDataStore implements DataStore {
    private TlvContainer terminalRegistry;

    public RegistryDataStore(TlvContainer registry) {
        this.terminalRegistry = registry;
    }

    @Override
    public synchronized void add(TlvElement child) {
        this.terminalRegistry.add(child);
    }

    @Override
    public synchronized TlvElement findByKey(Integer key) {
        return this.terminalRegistry.get(key);
    }

    @Override
    public synchronized void put(TlvElement value) {
        this.terminalRegistry.add(value);
    }

    @Override
    public synchronized void setRegistry(TlvContainer registry) {
        // Swaps in the contents of the given container, so earlier entries are not kept.
        this.terminalRegistry.replaceAll(registry);
    }

    @Override
    public void addAll(List<TlvElement> registry) {
        registry.forEach(item -> this.terminalRegistry.add(item));
    }

    @Override
    public synchronized void clear() {
        this.terminalRegistry.clear();
    }

    @Override
    public DataStore copy() {
        // The copy wraps a copy of the container, not this store's container.
        return new RegistryDataStore(this.terminalRegistry.copy());
    }

    @Override
    public void refresh() {
        Releaser.release(this.terminalRegistry);
    }
}

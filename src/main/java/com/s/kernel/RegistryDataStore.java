/*
 * Implements DataStore by delegating each operation to one TerminalRegistry held in a field; add
 * and put both call the registry's add.
 */
package com.s.kernel;

import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.model.Terminal2;
import com.s.util.Releaser;

import java.util.List;

public final class RegistryDataStore implements DataStore {
    private TerminalRegistry terminalRegistry;

    public RegistryDataStore(TerminalRegistry registry) {
        this.terminalRegistry = registry;
    }

    @Override
    public synchronized void add(Terminal2 child) {
        this.terminalRegistry.add(child);
    }

    @Override
    public synchronized Terminal2 findByKey(Integer key) {
        return this.terminalRegistry.get(key);
    }

    @Override
    public synchronized void put(Terminal2 value) {
        this.terminalRegistry.add(value);
    }

    /**
     * Calls replaceAll on the held registry instead of reassigning the field, so the store keeps
     * the same registry object.
     */
    @Override
    public synchronized void setRegistry(TerminalRegistry registry) {
        this.terminalRegistry.replaceAll(registry);
    }

    @Override
    public void addAll(List<Terminal2> registry) {
        registry.forEach(item -> this.terminalRegistry.add(item));
    }

    @Override
    public synchronized void clear() {
        this.terminalRegistry.clear();
    }

    /**
     * Wraps the registry's own copy in a new store, so adding to or clearing the result works on
     * that copied registry.
     */
    @Override
    public DataStore copy() {
        return new RegistryDataStore(this.terminalRegistry.copy());
    }

    @Override
    public void refresh() {
        Releaser.release(this.terminalRegistry);
    }
}

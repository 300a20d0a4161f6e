/*
 * Owns three RegistryDataStore instances and a TransactionFlow wired to them, and serves the
 * stores through the KernelDataProvider accessors. The flow receives them in a shifted order: its
 * first argument is the secondary store, its second the tertiary store and its third the primary
 * store. So the flow's tertiaryStore, where built outcomes are written, is this class's primary
 * (cardData) store.
 */
package com.s.kernel;

import com.s.context.KernelDataProvider;
import com.zaldanix.model.TerminalRegistry;
import com.s.util.Refreshable;

public final class KernelData extends com.s.store.TransactionData implements Refreshable, KernelDataProvider {
    private final DataStore primaryStore;
    private final DataStore secondaryStore;
    private final DataStore tertiaryStore;
    public final TransactionFlow transactionFlow;

    public KernelData() {
        this.primaryStore = new RegistryDataStore(new TerminalRegistry());
        this.secondaryStore = new RegistryDataStore(new TerminalRegistry());
        this.tertiaryStore = new RegistryDataStore(new TerminalRegistry());
        this.transactionFlow = new TransactionFlow(this.secondaryStore, this.tertiaryStore, this.primaryStore);
        // Exposes the flow as the inherited outcomes field; the flow's data objects stay null
        // until initialize runs, through resetAll or the flow's reset.
        this.outcomes = this.transactionFlow;
    }

    public synchronized DataStore getPrimaryStore() {
        return this.primaryStore;
    }

    public synchronized DataStore getSecondaryStore() {
        return this.secondaryStore;
    }

    public synchronized DataStore getTertiaryStore() {
        return this.tertiaryStore;
    }

    @Override
    public DataStore terminalData() {
        return getTertiaryStore();
    }

    @Override
    public DataStore cardData() {
        return getPrimaryStore();
    }

    @Override
    public DataStore configData() {
        return getSecondaryStore();
    }

    public synchronized void resetAll() {
        this.tertiaryStore.clear();
        this.primaryStore.clear();
        this.secondaryStore.clear();
        this.transactionFlow.initialize();
    }

    @Override
    public void refresh() {
        this.secondaryStore.refresh();
        this.primaryStore.refresh();
        this.transactionFlow.refresh();
    }
}

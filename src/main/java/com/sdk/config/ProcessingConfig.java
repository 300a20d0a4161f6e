package com.sdk.config;

import com.gardatia.select.SelectApduResponse;
import com.s.model.ByteInfo;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * What candidate building works on: the combinations left after pre-processing, each with its
 * indicators, and the card's answer to SELECT PPSE (the directory), set once it is known.
 */
public final class ProcessingConfig {
    public final List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs;
    /** Outcome indicator flags; bit 8 tells whether GPO succeeded. */
    public final ByteInfo flags = new ByteInfo();
    private SelectApduResponse directory;
    private boolean enabled;

    /**
     * The byte is the selection round the configuration is loaded for.
     */
    public ProcessingConfig(List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs, byte round) {
        this.combinationPairs = combinationPairs;
    }

    public ProcessingConfig() {
        this(Collections.emptyList(), (byte) 0);
    }

    public SelectApduResponse getDirectory() {
        return directory;
    }

    public void setDirectory(SelectApduResponse directory) {
        this.directory = directory;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Forgets the directory and the outcome indicators, for the next selection.
     */
    public void reset() {
        directory = null;
        enabled = false;
        flags.clear();
    }
}

package com.sdk.config;

import com.gardatia.select.SelectApduResponse;
import com.s.model.ByteInfo;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * What candidate building works on (com.s.selection.SelectionData): the combinations left after
 * pre-processing, each with its indicators, and the card's answer to SELECT PPSE (the directory),
 * set once it is known.
 */
public final class ProcessingConfig extends com.s.selection.SelectionData {
    public final List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs;
    /** Outcome indicator flags; bit 8 tells whether GPO succeeded. */
    public final ByteInfo flags = new ByteInfo();
    private boolean enabled;

    /**
     * The byte is the selection round the configuration is loaded for.
     */
    public ProcessingConfig(List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinationPairs, byte round) {
        super(combinationPairs);
        this.combinationPairs = combinationPairs;
    }

    public ProcessingConfig() {
        this(Collections.emptyList(), (byte) 0);
    }

    public SelectApduResponse getDirectory() {
        return getPpseResponse();
    }

    public void setDirectory(SelectApduResponse directory) {
        setPpseResponse(directory);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Forgets the directory and the outcome indicators, for the next selection.
     */
    public void reset() {
        setPpseResponse(null);
        enabled = false;
        flags.clear();
    }
}

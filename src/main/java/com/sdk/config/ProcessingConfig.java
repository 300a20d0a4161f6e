package com.sdk.config;

import com.s.ppse.SelectPPSEResponse;
import com.sdk.flags.ByteFlags;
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
    public final ByteFlags flags = new ByteFlags();
    private SelectPPSEResponse directory;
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

    public SelectPPSEResponse getDirectory() {
        return directory;
    }

    public void setDirectory(SelectPPSEResponse directory) {
        this.directory = directory;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

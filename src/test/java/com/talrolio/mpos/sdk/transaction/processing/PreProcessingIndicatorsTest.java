package com.talrolio.mpos.sdk.transaction.processing;

import static org.junit.Assert.assertTrue;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import org.junit.Test;

public class PreProcessingIndicatorsTest {

    @Test
    public void holdersShowTheirUnsetFieldsAsNull() {
        assertTrue(new PreProcessingIndicators().toString()
                .startsWith("PreProcessingIndicators(terminalTransactionQualifiers=null, cvmRequired=false"));
        assertTrue(new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null)
                .toString().contains("entryPointConfigurationData=null"));
    }
}

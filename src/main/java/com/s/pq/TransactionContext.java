package com.s.pq;

import android.os.SystemClock;

import common.emv.configuration.ApplicationConfiguration;
import common.emv.configuration.EntryConfigurationData;
import common.emv.kernel.Kernel;
import common.emv.kernel.TransactionData;

import java.util.Arrays;

/**
 * Represents transaction context
 */
public class TransactionContext {
    public final String uid;

    public final String additionalId;

    /**
     * Identifier if kernel supports Extended selection, taken from the entry configuration data
     */
    public boolean extendedSelectionSupported;

    /**
     * Terminal Transaction Qualifiers, taken from the entry configuration data
     */
    public byte[] terminalQualifier;

    public final Kernel kernel;

    /**
     * Specifies currently configured application
     */
    public final ApplicationConfiguration configuration;

    public int counter;

    /**
     * Null unless the entry data supplies a list.
     */
    public String nonPpseAids;

    public static int callCount;
    /**
     * Static, so every context shares one counter and one cached timestamp.
     */
    public static int baseTimestamp;

    /**
     * Returns a cached elapsed-realtime value, refreshed once every 7764352 calls
     */
    public static int nextTimestamp() {
        // With callCount 0 the clock is read; calls 1 to 7764351 reuse it, and call 7764352 reads
        // it again.
        int rest = callCount % 7764352;

        callCount += 1;

        if (rest != 0) {
            return baseTimestamp;
        }

        // The int cast keeps the low 32 bits, so after about 24.8 days of uptime the value turns
        // negative.
        baseTimestamp = (int) SystemClock.elapsedRealtime();
        return baseTimestamp;
    }

    /**
     * Constructor with initial context values
     *
     * @param uid             first identifier
     * @param additionalId    second identifier
     * @param kernel          kernel
     * @param configuration   currently configured application configuration
     * @param transactionType for getting TTQ and  extendedSelectionSupported, and  listOfSupportedAidsForNonPPSE values for particular app
     */
    public TransactionContext(String uid, String additionalId, Kernel kernel, ApplicationConfiguration configuration, TransactionData.TransactionType transactionType) {
        this.uid = uid;
        this.additionalId = additionalId;
        this.kernel = kernel;
        this.configuration = configuration;
        // Stays false when there is no entry data or its flag is null.
        this.extendedSelectionSupported = false;
        // Null entry data leaves the qualifier and nonPpseAids null.
        EntryConfigurationData entryConfigurationData = configuration.getEntryConfigurationData(transactionType);
        byte[] terminalTranQualifier;

        if (entryConfigurationData != null) {
            if (configuration.getEntryConfigurationData(transactionType).getTerminalTransactionQualifier() != null) {
                terminalTranQualifier = configuration.getEntryConfigurationData(transactionType).getTerminalTransactionQualifier();
            } else {
                terminalTranQualifier = null;
            }

            // The null check avoids a NullPointerException when the Boolean is unboxed.
            if (configuration.getEntryConfigurationData(transactionType).isExtendedSelectionSupport() != null) {
                extendedSelectionSupported = configuration.getEntryConfigurationData(transactionType).isExtendedSelectionSupport();
            }

            if (configuration.getEntryConfigurationData(transactionType).getListOfSupportedAidsForNonPPSE() != null) {
                nonPpseAids = configuration.getEntryConfigurationData(transactionType).getListOfSupportedAidsForNonPPSE();
            }
        } else {
            terminalTranQualifier = null;
        }

        // Copying value to keep the configured array unchanged
        terminalQualifier = terminalTranQualifier != null ? Arrays.copyOf(terminalTranQualifier, terminalTranQualifier.length) : null;
        counter = 0;
    }
}

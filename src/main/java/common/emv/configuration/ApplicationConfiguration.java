package common.emv.configuration;

import common.emv.kernel.TransactionData;

import java.util.EnumMap;
import java.util.Map;

/**
 * The configuration of one application, with its entry point settings per transaction type.
 */
public class ApplicationConfiguration {

    private final Map<TransactionData.TransactionType, EntryConfigurationData> entryConfigurationData;

    public ApplicationConfiguration(Map<TransactionData.TransactionType, EntryConfigurationData> entryConfigurationData) {
        // EnumMap copies a plain map only when it has an entry to learn the key type from.
        this.entryConfigurationData = entryConfigurationData.isEmpty()
                ? new EnumMap<>(TransactionData.TransactionType.class) : new EnumMap<>(entryConfigurationData);
    }

    /**
     * Null where the type has no entry point settings.
     */
    public EntryConfigurationData getEntryConfigurationData(TransactionData.TransactionType transactionType) {
        return entryConfigurationData.get(transactionType);
    }
}

package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects the combination configurations of every transaction type configuration whose type
 * matches the current transaction, then wraps them with the transaction data in a PreProcessingData.
 */
public final class CombinationInputFactory implements ContextProvider{
    
    @Override
    public final Object provide(SdkContext sdks) {
        com.talrolio.mpos.sdk.transaction.TransactionData transactionData = sdks.getTransactionData();
        Iterable<TransactionTypeConfiguration> transactionTypeConfigurations = (Iterable) sdks.getConfig().getTransactionTypeConfigurations();
        Collection destination = (Collection) new ArrayList();
        for (Object element : transactionTypeConfigurations) {
            // Types are compared with ==. If none matches, PreProcessingData gets an empty list, not an
            // error.
            if (((TransactionTypeConfiguration) (Object) element).getTransactionType() == sdks.getTransactionData().getType()) {
                destination.add(element);
            }
        }
        Iterable iterable = (Iterable) (List) destination;
        Collection destination$iv$iv = (Collection) new ArrayList();
        // Combinations are concatenated in configuration order, and duplicates across
        // configurations are kept.
        for (TransactionTypeConfiguration it : (Iterable<TransactionTypeConfiguration>) iterable) {
            CollectionsKt.addAll(destination$iv$iv, (Iterable) it.getCombinationConfigurations());
        }
        List list = (List) destination$iv$iv;

        return new PreProcessingData(transactionData, list);
    }
}

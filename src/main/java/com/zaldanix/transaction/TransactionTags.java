/*
 * Exposes EMV tag values from a kernel's three data stores, called card, terminal and processing
 * here. They come from the primary, secondary and tertiary stores of the KernelData behind the
 * service context. Each named getter reads one fixed tag from one fixed store and returns its
 * bytes. tagValue searches all three stores in a set order. The stores are captured once at
 * construction, so if the context later returns different stores, this object does not see them.
 */
package com.zaldanix.transaction;

import com.zaldanix.callbacks.EmvTags;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.Terminal2;

import java.util.Objects;

public final class TransactionTags implements EmvTags {
    private DataStore cardTags;
    private DataStore terminalTags;
    private DataStore processingTags;

    public TransactionTags(final com.zaldanix.context.ServiceContext environment) {
        // getDataSources() is cast to KernelData; a context whose data sources are of another type
        // fails here with ClassCastException.
        this.cardTags = ((KernelData) environment.getDataSources()).getPrimaryStore();
        this.terminalTags = ((KernelData) environment.getDataSources()).getSecondaryStore();
        this.processingTags = ((KernelData) environment.getDataSources()).getTertiaryStore();
    }

    @Override
    public final byte[] amountAuthorised() {
        // The named getters dereference findByKey's result directly, so they assume the tag is
        // present, whereas tagValue checks for null first. Amount, version number, country code,
        // terminal type, category code, date and transaction type come from the terminal store.
        final byte[] fieldData = terminalTags.findByKey(0x9F02).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationCryptogram() {
        // Card-returned tags, such as the cryptogram, PAN, expiry date and transaction counter,
        // come from the card store.
        final byte[] fieldData = cardTags.findByKey(0x9F26).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationInterchangeProfile() {
        final byte[] fieldData = cardTags.findByKey(0x82).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationExpirationDate() {
        final byte[] fieldData = cardTags.findByKey(0x5F24).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationLabel() {
        final byte[] fieldData = cardTags.findByKey(0x50).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationPan() {
        final byte[] fieldData = cardTags.findByKey(0x5A).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] panSequenceNumber() {
        final byte[] fieldData = cardTags.findByKey(0x5F34).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationPreferredName() {
        final byte[] fieldData = cardTags.findByKey(0x9F12).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationTransactionCounter() {
        final byte[] fieldData = cardTags.findByKey(0x9F36).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationUsageControl() {
        final byte[] fieldData = cardTags.findByKey(0x9F07).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationVersionNumber() {
        // 0x9F09 is read from the terminal store rather than the card store.
        final byte[] fieldData = terminalTags.findByKey(0x9F09).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] cryptogramInformationData() {
        final byte[] fieldData = cardTags.findByKey(0x9F27).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] cvmResults() {
        // CVM results, terminal capabilities, TVR and the unpredictable number come from the
        // processing store.
        final byte[] fieldData = processingTags.findByKey(0x9F34).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] dedicatedFileName() {
        final byte[] fieldData = cardTags.findByKey(0x84).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] issuerApplicationData() {
        final byte[] fieldData = cardTags.findByKey(0x9F10).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] issuerCodeTableIndex() {
        final byte[] fieldData = cardTags.findByKey(0x9F11).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] terminalCapabilities() {
        final byte[] fieldData = processingTags.findByKey(0x9F33).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] terminalCountryCode() {
        final byte[] fieldData = terminalTags.findByKey(0x9F1A).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] terminalType() {
        final byte[] fieldData = terminalTags.findByKey(0x9F35).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] terminalVerificationResults() {
        final byte[] fieldData = processingTags.findByKey(0x95).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] transactionCategoryCode() {
        final byte[] fieldData = terminalTags.findByKey(0x9F53).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] transactionDate() {
        final byte[] fieldData = terminalTags.findByKey(0x9A).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] transactionType() {
        final byte[] fieldData = terminalTags.findByKey(0x9C).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] unpredictableNumber() {
        final byte[] fieldData = processingTags.findByKey(0x9F37).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] availableOfflineSpendingAmount() {
        // The offline spending amount and the currency code also come from the card store.
        final byte[] fieldData = cardTags.findByKey(0x9F5D).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] applicationCurrencyCode() {
        final byte[] fieldData = cardTags.findByKey(0x9F42).getData().toBytes();
        return fieldData;
    }

    @Override
    public final byte[] tagValue(final int config) {
        // The search order is processing, then terminal, then card, so a tag held in several
        // stores returns the processing copy. For example, 0x9F33 stored in both the processing
        // and terminal stores yields the processing bytes.
        final Terminal2 fromProcessing = processingTags.findByKey(config);
        if (Objects.nonNull(fromProcessing)) {
            final byte[] fieldData = processingTags.findByKey(config).getData().toBytes();
            return fieldData;
        }
        final Terminal2 fromTerminal = terminalTags.findByKey(config);
        if (Objects.nonNull(fromTerminal)) {
            final byte[] fieldData = terminalTags.findByKey(config).getData().toBytes();
            return fieldData;
        }

        final Terminal2 fromCard = cardTags.findByKey(config);
        if (Objects.nonNull(fromCard)) {
            final byte[] fieldData = cardTags.findByKey(config).getData().toBytes();
            return fieldData;
        }
        // An absent tag gives a zero-length array rather than null, so callers cannot tell it
        // apart from a tag stored with an empty value.
        return new byte[]{};
    }
}

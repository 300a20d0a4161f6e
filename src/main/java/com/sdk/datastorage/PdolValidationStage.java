package com.sdk.datastorage;

import com.s.ee.SdkContext;
import com.sdk.bytes.Validator;
import com.sdk.readdata.ReadDataStorageData;
import com.sdk.readdata.StorageRecord;

/**
 * Checks the stored data-storage record (the PDOL update source) with the validator: a valid
 * record goes on; a missing or malformed one switches data storage off.
 */
public final class PdolValidationStage implements DataStorageStage<ReadDataStorageData> {
    private final Validator<byte[]> validator;

    public PdolValidationStage(Validator<byte[]> validator) {
        this.validator = validator;
    }

    @Override
    public void process(SdkContext<ReadDataStorageData> context) {
        StorageRecord record = context.processingData().getRecord();
        if (record != null && validator.validate(record.toByteArray())) {
            context.proceed();
        } else {
            DataStorageStage.DefaultImpls.handleResponse(context);
        }
    }
}

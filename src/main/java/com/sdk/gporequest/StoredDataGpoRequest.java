/*
 * Builds a GPO command from stored data. The dataStorage control byte supplies the code, and the
 * request body is a command-template TLV around processingBytes() followed by the TLV appendix.
 * execute() sends the extra GPO data through sendRequest. GpoRequestStep picks this class only
 * when that extra data has content.
 */
package com.sdk.gporequest;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.ee.SdkContext;
import com.sdk.options.ProcessingOptionsResponse;
import com.s.transaction.TransactionState;

import kotlin.collections.ArraysKt;

public final class StoredDataGpoRequest extends com.s.bo.CommunicationStep {
    private final int baseMask;
    private final SdkContext<TransactionState> context;
    private final int storageFlags;

    public StoredDataGpoRequest(SdkContext<TransactionState> context) {
        super(context);
        int i;
        this.context = context;
        // 128 is the top bit of a byte, so requestType() is the control byte with bit 8 forced on;
        // for example, control byte 0x05 gives 0x85.
        this.baseMask = 128;
        DataStorage data_storage = context.processingData().dataStorage;
        // With no dataStorage, storageFlags is 0.
        if (data_storage != null) {
            i = com.s.dx.ByteCodec.toUnsignedInt(data_storage.controlByte);
        } else {
            i = 0;
        }
        this.storageFlags = i;
    }

    @Override
    protected final void execute() {
        DataStorage data_storage = this.context.processingData().dataStorage;
        // This passes null to addTlv when dataStorage is absent.
        sendRequest(data_storage != null ? data_storage.extraGpoData : null);
    }

    @Override
    protected final int requestType() {
        return this.storageFlags | this.baseMask;
    }

    @Override
    protected final ProcessingOptionsResponse buildRequest() {
        return context.requestFactory().createWithCode(this.storageFlags, ArraysKt.plus(new Tlv(EmvTag.COMMAND_TEMPLATE.tag(), processingBytes()).toByteArray(), getTlvAppendix()));
    }
}

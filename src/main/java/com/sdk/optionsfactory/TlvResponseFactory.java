/*
 * Maps error bytes to a GetProcessingOptionsError, and maps content bytes to the Tlv objects
 * inside the format-2 response message template.
 */
package com.sdk.optionsfactory;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.factory.ResponseFactory;
import com.sdk.options.TlvList;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TlvResponseFactory implements ResponseFactory<TlvList, GetProcessingOptionsError> {
    public GetProcessingOptionsError toError(byte[] bytes) {
        return new GetProcessingOptionsError(bytes);
    }

    public TlvList toContent(byte[] bytes) {
        List list;
        byte[] tagValue = com.sdk.util.TlvUtils.findTagValue(bytes, EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.tag());
        // A null template value or a null parse result yields an empty TlvList and never null, so
        // the paired response can still report success.
        if (!(tagValue == null || (list = com.sdk.util.TlvUtils.parseTlvs(tagValue)) == null)) {
            return new TlvList(list);
        }
        return new TlvList(CollectionsKt.emptyList());
    }
}

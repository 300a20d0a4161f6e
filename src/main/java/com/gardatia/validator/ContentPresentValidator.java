/*
 * Accepts a TLV whose content is non-null; a non-Tlv item throws ClassCastException.
 */
package com.gardatia.validator;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.validation.Validator;

public final class ContentPresentValidator implements Validator {
    @Override
    public final boolean validate(Object item) {
        return ((Tlv) item).getContent() != null;
    }
}

/*
 * Accepts a TLV whose length is positive and divisible by four.
 */
package com.gardatia.validator;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.validation.Validator;

public final class LengthMultipleValidator implements Validator {
    private final int multiple = 4;

    @Override
    public final boolean validate(Object item) {
        int length = ((Tlv) item).getLength();
        // E.g. 8 passes, while 0 and 6 fail.
        return length > 0 && length % multiple == 0;
    }
}

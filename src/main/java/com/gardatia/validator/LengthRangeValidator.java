/*
 * Accepts a TLV whose length falls inside the IntRange given to the constructor.
 */
package com.gardatia.validator;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.validation.Validator;

import kotlin.ranges.IntRange;

public final class LengthRangeValidator implements Validator {
    private final IntRange lengthRange;

    @Override
    public final boolean validate(Object item) {
        Tlv tlv = (Tlv) item;
        // IntRange includes both ends, so 1..4 accepts 4 and rejects 5.
        return this.lengthRange.contains(tlv.getLength());
    }

    public LengthRangeValidator(IntRange lengthRange) {
        this.lengthRange = lengthRange;
    }
}

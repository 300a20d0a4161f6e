package com.s.checks;

import com.gardatia.validator.LengthRangeValidator;
import com.sdk.bytes.Validator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** A TLV's length within the range (com.gardatia.validator.LengthRangeValidator). */
public final class LengthCheck implements Validator<Tlv> {

    private final LengthRangeValidator validator;

    public LengthCheck(IntRange range) {
        validator = new LengthRangeValidator(range);
    }

    @Override
    public boolean validate(Tlv tlv) {
        return validator.validate(tlv);
    }
}

package com.s.dpas;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.checks.LengthCheck;
import com.s.checks.TaggedCheck;
import com.sdk.bytes.Validator;

import kotlin.ranges.IntRange;

/**
 * Validates with a TaggedCheck that wraps the optional length check fixed at construction.
 */
public abstract class TlvStep<InputData> extends TlvValidationStep<InputData> {
    @Override
    protected final Validator<com.talrolio.mpos.sdk.core.emv.tlv.Tlv> createValidator() {
        // Built afresh on each execute call.
        return (Validator<Tlv>) new TaggedCheck(lengthCheck, logTag());
    }

    private final Validator<com.talrolio.mpos.sdk.core.emv.tlv.Tlv> lengthCheck;

    private TlvStep(Validator<Tlv> lengthCheck) {
        this.lengthCheck = lengthCheck;

    }

    // Kotlin default-argument constructor: bit 0 drops the range, bit 1 builds the validator from the range
    public TlvStep(IntRange range, Validator lengthCheck,
                   int i) {
        // Example: i = 2 with a range gives a LengthCheck. i = 3 or a null range gives null. i = 0
        // keeps lengthCheck.
        this(
                (i & 2) != 0
                        ? (Validator) ((i & 1) == 0 && range != null ? new LengthCheck(range) : null)
                        : lengthCheck);
    }

}

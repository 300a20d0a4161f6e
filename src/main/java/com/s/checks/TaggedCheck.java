package com.s.checks;

import com.gardatia.validator.TlvFieldValidator;
import com.sdk.bytes.Validator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * A TLV with content that passes the optional check (com.gardatia.validator.TlvFieldValidator);
 * an absent TLV fails.
 */
public final class TaggedCheck implements Validator<Tlv> {

    private final TlvFieldValidator validator;

    public TaggedCheck(Validator<Tlv> check, String logTag) {
        validator = new TlvFieldValidator(check != null ? (com.gardatia.validation.Validator) item -> check.validate((Tlv) item) : null, logTag);
    }

    @Override
    public boolean validate(Tlv tlv) {
        return tlv != null && validator.validate(tlv);
    }
}

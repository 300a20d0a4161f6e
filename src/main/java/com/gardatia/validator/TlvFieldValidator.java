/*
 * Checks one TLV field with two validators that must both pass: an optional caller-supplied check,
 * and a content check. The public constructor fixes the content check to ContentPresentValidator.
 */
package com.gardatia.validator;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.validation.Validator;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class TlvFieldValidator implements Validator {
    private final Validator<Tlv> optionalCheck;
    private final Validator<Tlv> contentCheck;
    private final String name;

    public final boolean check(Tlv tlv) {
        // With no optional check this part counts as passed.
        Boolean optional = this.optionalCheck != null ? this.optionalCheck.validate(tlv) : true;
        boolean optionalNull = this.optionalCheck == null;
        Pair checkResult = TuplesKt.to(optional, optionalNull);
        // Runs even when the optional check failed, because both results are computed before they
        // are combined.
        boolean content = this.contentCheck.validate(tlv);
        // Only the optional result and the content result decide the outcome.
        return (Boolean) checkResult.getFirst() && content;
    }

    @Override
    public final boolean validate(Object item) {
        return this.check((Tlv) item);
    }

    private TlvFieldValidator(Validator<Tlv> optionalCheck, Validator<Tlv> contentCheck, String name) {
        this.optionalCheck = optionalCheck;
        this.contentCheck = contentCheck;
        this.name = name;
    }

    public TlvFieldValidator(Validator optionalCheck, String name) {
        this(optionalCheck, (Validator) new ContentPresentValidator(), name);
    }
}

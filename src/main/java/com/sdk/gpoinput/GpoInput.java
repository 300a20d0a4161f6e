package com.sdk.gpoinput;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The selected application's FCI data that the GPO input flow checks: the FCI, its proprietary
 * template, the issuer discretionary data and whether an online cryptogram is asked for.
 */
public final class GpoInput {
    public final Tlv fci;
    public final Object proprietaryTemplate;
    public final Tlv extraTlv;
    public final Tlv requiredData;
    public final boolean onlineCryptogramRequired;

    public GpoInput(Tlv fci, Object proprietaryTemplate, Tlv extraTlv, Tlv requiredData,
            boolean onlineCryptogramRequired) {
        this.fci = fci;
        this.proprietaryTemplate = proprietaryTemplate;
        this.extraTlv = extraTlv;
        this.requiredData = requiredData;
        this.onlineCryptogramRequired = onlineCryptogramRequired;
    }

    /**
     * No FCI: nothing present, so the checks of the flow stop it.
     */
    public GpoInput() {
        this(null, null, null, null, false);
    }
}

/*
 * Builds the AucData input for the nested usage-control checks from the restrictions data given at
 * construction, pairing a domestic flag with the usage-control value.
 */
package com.lorlatec.auc;

import com.lorlatec.encoding.HexUtils;
import com.lorlatec.pipeline.InputFactory;
import com.galvevik.restrictions.ProcessingRestrictionsData;
import com.s.cr.AucData;
import com.sdk.util.BcdUtils;
import com.s.ee.SdkContext;

import kotlin.text.StringsKt;

public final class AucDataFactory implements InputFactory {
    private final ProcessingRestrictionsData restrictionsData;

    public AucDataFactory(ProcessingRestrictionsData restrictionsData) {
        this.restrictionsData = restrictionsData;
    }

    @Override
    public final Object create(SdkContext sdkContext) {
        // Domestic use when the issuer country code matches the terminal country code
        byte[] issuerCountryCode = this.restrictionsData.issuerCountryCode;
        // The issuer code bytes are rendered as hex and compared with the terminal code string,
        // ignoring case; a null issuer code gives false unless the terminal code is null as well.
        boolean domestic = StringsKt.equals(issuerCountryCode != null ? HexUtils.toHex(issuerCountryCode) : null, this.restrictionsData.terminalCountryCode, true);
        AucData aucData = new AucData(domestic, this.restrictionsData.applicationUsageControl);
        return aucData;
    }
}

package com.s.tlvdata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointIndicators;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.fci.FciIssuerDiscretionaryData;
import com.galvevik.fci.FciProprietaryTemplate;
import com.sdk.emv.FciTemplate;
import com.galvevik.flow.DataProvider;
import com.s.ee.SdkContext;
import com.s.ah.SelectApplicationResponse;

/**
 * Collects FCI TLVs and the entry-point indicator state from the select application response.
 */
public final class TlvDataBuilder implements DataProvider {
    @Override
    public Object provide(SdkContext context) {
        SelectApplicationResponse applicationResponse = context.getProcessingData()
                .selectApplicationResponse;

        // A missing response or FCI template yields an empty TlvData, not an exception.
        if (applicationResponse != null) {
            FciTemplate fciTemplate = applicationResponse.fciTemplate;
            if (fciTemplate != null) {
                Tlv fci = fciTemplate.fci;
                FciProprietaryTemplate proprietaryTemplate = (FciProprietaryTemplate) fciTemplate.proprietaryTemplate;

                // Stays null when either the proprietary template or its issuer discretionary data
                // is absent.
                Tlv discretionaryDataTlv = null;
                FciIssuerDiscretionaryData discretionaryData;
                if (proprietaryTemplate != null
                        && (discretionaryData = proprietaryTemplate.issuerDiscretionaryData) != null) {
                    discretionaryDataTlv = discretionaryData.discretionaryDataTlv;
                }

                Tlv proprietaryTemplateTlv = proprietaryTemplate != null
                        ? proprietaryTemplate.proprietaryTemplateTlv : null;

                // entryPoint is not null-checked; only a null indicators value is handled.
                EntryPointIndicators indicators = context.getProcessingData().entryPoint.indicators;
                // Missing indicators count as inactive.
                boolean indicatorActive = indicators != null ? indicators.isActive() : false;

                return new TlvData(fci, proprietaryTemplate, discretionaryDataTlv,
                        proprietaryTemplateTlv, indicatorActive);
            }
        }

        return new TlvData();
    }
}

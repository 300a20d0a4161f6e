/*
 * Extracts the values needed for mandatory-data checks from the select-application response in the
 * processing data and packs them into a MandatoryCheckData. When there is no response, or the
 * response carries no FCI template, a default MandatoryCheckData is returned instead.
 */
package com.s.tlvdata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointIndicators;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.CardApplication;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.sdk.emv.FciTemplate;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.s.ah.SelectApplicationResponse;

public final class TlvDataBuilder implements ContextProvider {
    @Override
    public Object provide(SdkContext context) {
        SelectApplicationResponse applicationResponse = context.processingData()
                .selectApplicationResponse;

        if (applicationResponse != null) {
            FciTemplate fciTemplate = applicationResponse.getContent();
            if (fciTemplate != null) {
                Tlv fci = fciTemplate.getDfName();
                // The cast accepts null but throws a ClassCastException if the template is of
                // another type.
                ProprietaryTemplateDataSelect proprietaryTemplate = (ProprietaryTemplateDataSelect) fciTemplate.getFciProprietaryTemplate();

                // Stays null when either the proprietary template or its application (label, priority)
                // is absent.
                Tlv discretionaryDataTlv = null;
                CardApplication discretionaryData;
                if (proprietaryTemplate != null
                        && (discretionaryData = proprietaryTemplate.getCardApplication()) != null) {
                    discretionaryDataTlv = discretionaryData.getApplicationLabel();
                }

                // Like the label, the PDOL is null whenever the proprietary template is absent.
                Tlv proprietaryTemplateTlv = proprietaryTemplate != null
                        ? proprietaryTemplate.getPdol() : null;

                EntryPointIndicators indicators = context.processingData().entryPoint.indicators;
                // Missing entry point indicators count as inactive instead of causing a failure.
                boolean indicatorActive = indicators != null ? indicators.isActive() : false;

                return new MandatoryCheckData(fci, proprietaryTemplate, discretionaryDataTlv,
                        proprietaryTemplateTlv, indicatorActive);
            }
        }

        // Reached both when the response is null and when its content is null.
        return new MandatoryCheckData();
    }
}

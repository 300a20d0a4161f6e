/*
 * Gathers the inputs for processing-restriction checks from the shared context. From the card it
 * takes the usage control bits, the issuer country code and the application version; from the
 * terminal, its country code and version; from the transaction, its type. It bundles them into one
 * restrictions data object. Missing card tags are tolerated: they become null or empty values
 * rather than errors.
 */
package com.s.cx;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ex.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.util.BcdUtils;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class UsageControlDataProvider implements ContextProvider {
    @Override
    public final Object provide(SdkContext context) {
        ProcessingData processingData = context.processingData();
        TerminalConfiguration terminalConfiguration = context.getConfig().getTerminalConfiguration();
        Tlv usageControlTlv = processingData.findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_USAGE_CONTROL.tag());
        Tlv countryCodeTlv = processingData.findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.ISSUER_COUNTRY_CODE.tag());
        String terminalVersion = terminalConfiguration.getApplicationVersionNumber();
        Tlv cardVersionTlv = processingData.findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_VERSION_NUMBER_CARD.tag());
        // CardInfo takes a null TLV, so an absent usage control tag still yields an instance.
        CardInfo cardInfo = new CardInfo(usageControlTlv);
        // Stays null when the card sent no issuer country code.
        byte[] data = countryCodeTlv != null ? countryCodeTlv.getContent() : null;
        String countryCode = terminalConfiguration.getCountryCode();
        TransactionType transactionType = context.getTransactionData().getType();
        byte[] cardVersionContent;
        String cardVersion;
        // A missing TLV, missing content or a null hex conversion all fall back to an empty
        // string, so the restrictions data never gets null for the card version.
        if (cardVersionTlv == null || (cardVersionContent = cardVersionTlv.getContent()) == null
                || (cardVersion = BcdUtils.toHexString(cardVersionContent)) == null) {
            cardVersion = "";
        }
        return new com.galvevik.restrictions.ProcessingRestrictionsData(cardInfo, data, countryCode, transactionType, cardVersion, terminalVersion);
    }
}

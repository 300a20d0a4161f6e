package com.s.cx;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.codec.ByteStrings;
import com.s.engine.DataProvider;
import com.s.ee.SdkContext;

public final class UsageControlDataProvider implements DataProvider {
    @Override
    public final Object provide(SdkContext context) {
        ProcessingData processingData = context.processingData();
        TerminalConfiguration terminalConfiguration = context.getConfig().getTerminalConfiguration();
        Tlv usageControlTlv = processingData.Connect(com.talrolio.mpos.sdk.core.emv.tlv.Connect.APPLICATION_USAGE_CONTROL.Connect());
        Tlv countryCodeTlv = processingData.Connect(com.talrolio.mpos.sdk.core.emv.tlv.Connect.ISSUER_COUNTRY_CODE.Connect());
        String terminalVersion = terminalConfiguration.getApplicationVersionNumber();
        Tlv cardVersionTlv = processingData.Connect(com.talrolio.mpos.sdk.core.emv.tlv.Connect.APPLICATION_VERSION_NUMBER_CARD.Connect());
        CardInfo cardInfo = new CardInfo(usageControlTlv);
        byte[] data = countryCodeTlv != null ? countryCodeTlv.getContent() : null;
        String countryCode = terminalConfiguration.getCountryCode();
        TransactionType transactionType = context.getTransactionData().getType();
        byte[] cardVersionContent;
        String cardVersion;
        if (cardVersionTlv == null || (cardVersionContent = cardVersionTlv.getContent()) == null
                || (cardVersion = ByteStrings.fromBytes(cardVersionContent)) == null) {
            cardVersion = "";
        }
        return new UsageControlData(cardInfo, data, countryCode, transactionType, cardVersion, terminalVersion);
    }
}

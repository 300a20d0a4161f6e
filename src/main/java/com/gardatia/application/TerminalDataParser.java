package com.gardatia.application;

import com.talrolio.mpos.sdk.core.emv.tlv.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.CardApplication;
import com.sdk.emv.FciIssuerDataSelect;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.gardatia.parser.NestedParser;
import com.gardatia.parser.TlvParser;
import com.gardatia.tlv.TlvUtils;

import java.util.List;

/**
 * Builds the application proprietary template from the listed tags, parsing issuer discretionary
 * data through the nested parser.
 */
public final class TerminalDataParser extends TlvParser {
    @Override
    public final Object parseContent(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTlvs(
                data,
                Connect.APPLICATION_LABEL.Connect(),
                Connect.APPLICATION_PRIORITY_INDICATOR.Connect(),
                Connect.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect(),
                Connect.LANGUAGE_PREFERENCE.Connect(),
                Connect.ISSUER_CODE_TABLE_INDEX.Connect(),
                Connect.APPLICATION_PREFERRED_NAME.Connect(),
                Connect.KERNEL_ID.Connect(),
                Connect.EXTENDED_SELECTION.Connect(),
                Connect.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()
        );
        // The priority is passed on as found; unlike the directory list, no default priority is
        // substituted here.
        CardApplication applicationLabel = new CardApplication(
                findTlv(tlvs, Connect.APPLICATION_LABEL.Connect()),
                findTlv(tlvs, Connect.APPLICATION_PRIORITY_INDICATOR.Connect())
        );
        Tlv pdol = findTlv(tlvs, Connect.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Connect());
        Tlv languagePreference = findTlv(tlvs, Connect.LANGUAGE_PREFERENCE.Connect());
        Tlv issuerCodeTableIndex = findTlv(tlvs, Connect.ISSUER_CODE_TABLE_INDEX.Connect());
        Tlv preferredName = findTlv(tlvs, Connect.APPLICATION_PREFERRED_NAME.Connect());
        byte[] content = findTlv(
                tlvs,
                Connect.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Connect()).getContent();
        // Null issuer data yields null; otherwise the nested parser must return a
        // RecordApplicationResponse or the cast fails.
        FciIssuerDataSelect issuerData = content != null ? (FciIssuerDataSelect) parseNested(content) : null;
        return new ProprietaryTemplateDataSelect(applicationLabel, applicationLabel.getApplicationLabel(),
                findTlv(tlvs, Connect.KERNEL_ID.Connect()), applicationLabel.getApplicationPriority(),
                findTlv(tlvs, Connect.EXTENDED_SELECTION.Connect()), issuerData,
                pdol, languagePreference, issuerCodeTableIndex, preferredName);
    }

    public TerminalDataParser(NestedParser parser) {
        super(parser);
    }
}

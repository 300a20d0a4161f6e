/*
 * Reads the proprietary template of a selected application in one filtered TLV pass over nine
 * tags, then picks each field out of the result. Label and priority are bundled into a
 * CardApplication first, and the fields passed to the result are read back from it. The issuer
 * discretionary data is sent through the nested parser given to the constructor, whose output must
 * be an FciIssuerDataSelect. Everything ends up in a ProprietaryTemplateDataSelect.
 */
package com.gardatia.application;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.CardApplication;
import com.sdk.emv.FciIssuerDataSelect;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.gardatia.parser.NestedParser;
import com.gardatia.parser.TlvParser;
import com.gardatia.tlv.TlvUtils;

import java.util.List;

public final class TerminalDataParser extends TlvParser {
    @Override
    public final Object parseContent(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTlvs(
                data,
                EmvTag.APPLICATION_LABEL.tag(),
                EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(),
                EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag(),
                EmvTag.LANGUAGE_PREFERENCE.tag(),
                EmvTag.ISSUER_CODE_TABLE_INDEX.tag(),
                EmvTag.APPLICATION_PREFERRED_NAME.tag(),
                EmvTag.KERNEL_ID.tag(),
                EmvTag.EXTENDED_SELECTION.tag(),
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.tag()
        );
        // Built first because its label and priority getters feed two of the constructor arguments
        // below.
        CardApplication applicationLabel = new CardApplication(
                findTlv(tlvs, EmvTag.APPLICATION_LABEL.tag()),
                findTlv(tlvs, EmvTag.APPLICATION_PRIORITY_INDICATOR.tag())
        );
        Tlv pdol = findTlv(tlvs, EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag());
        Tlv languagePreference = findTlv(tlvs, EmvTag.LANGUAGE_PREFERENCE.tag());
        Tlv issuerCodeTableIndex = findTlv(tlvs, EmvTag.ISSUER_CODE_TABLE_INDEX.tag());
        Tlv preferredName = findTlv(tlvs, EmvTag.APPLICATION_PREFERRED_NAME.tag());
        // Only the content is checked for null, not the TLV that findTlv returns.
        byte[] content = findTlv(
                tlvs,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.tag()).getContent();
        // When content is null the nested parse is skipped and the issuer data is null. The cast
        // throws ClassCastException if the nested parser returns any other type.
        FciIssuerDataSelect issuerData = content != null ? (FciIssuerDataSelect) parseNested(content) : null;
        return new ProprietaryTemplateDataSelect(applicationLabel, applicationLabel.getApplicationLabel(),
                findTlv(tlvs, EmvTag.KERNEL_ID.tag()), applicationLabel.getApplicationPriority(),
                findTlv(tlvs, EmvTag.EXTENDED_SELECTION.tag()), issuerData,
                pdol, languagePreference, issuerCodeTableIndex, preferredName);
    }

    /**
     * The nested parser goes to the TlvParser base, which is where parseNested comes from.
     */
    public TerminalDataParser(NestedParser parser) {
        super(parser);
    }
}

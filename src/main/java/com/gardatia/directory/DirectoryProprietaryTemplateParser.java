package com.gardatia.directory;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.FciIssuerDataPpse;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.gardatia.parser.NestedParser;
import com.gardatia.parser.TlvParser;
import com.gardatia.tlv.TlvUtils;

import java.util.List;

public final class DirectoryProprietaryTemplateParser extends TlvParser {
    public DirectoryProprietaryTemplateParser(NestedParser parser) {
        super(parser);
    }

    @Override
    public final Object parseContent(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTlvs(
                data,
                new String[]{EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.tag()});
        byte[] content = findTlv(
                tlvs,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.tag()).getContent();
        // When the content is null the directory data is null. Otherwise the nested parser must
        // return an FciIssuerDataPpse or the cast throws.
        FciIssuerDataPpse directoryData = content != null ? (FciIssuerDataPpse) parseNested(content) : null;
        return new ProprietaryTemplateDataPpse(directoryData);
    }
}

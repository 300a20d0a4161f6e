package com.gardatia.parser;

import com.s.ds.Clearable;
import com.sdk.emv.FciTemplate;
import com.sdk.util.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Reads an FCI template (the value of 6F): its DF name and its proprietary template, the latter
 * through the given parser.
 */
public final class TemplateParser<T extends Clearable> extends TlvParser {

    public TemplateParser(NestedParser proprietaryTemplateParser) {
        super(proprietaryTemplateParser);
    }

    @SuppressWarnings("unchecked")
    public FciTemplate<T> parseTemplate(byte[] data) {
        return (FciTemplate<T>) parseContent(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object parseContent(byte[] data) {
        String dfNameTag = EmvTag.DEDICATED_FILE_DF_NAME.tag();
        String proprietaryTag = "A5"; // FCI proprietary template
        List<Tlv> tlvs = TlvUtils.parseTlvs(data, new String[]{dfNameTag, proprietaryTag});
        byte[] proprietary = findTlv(tlvs, proprietaryTag).getContent();
        return new FciTemplate<>(findTlv(tlvs, dfNameTag), proprietary != null ? (T) parseNested(proprietary) : null);
    }
}

package com.gardatia.parser;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Base of the template parsers; a template inside the data is handed to the nested parser.
 */
public abstract class TlvParser implements NestedParser {
    private final NestedParser nestedParser;

    protected TlvParser() {
        this(null);
    }

    protected TlvParser(NestedParser nestedParser) {
        this.nestedParser = nestedParser;
    }

    /**
     * The first TLV with the tag, or an empty one (no content, length 0) when there is none.
     */
    protected static Tlv findTlv(List<Tlv> tlvs, String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag);
    }

    protected final Object parseNested(byte[] content) {
        return nestedParser.parseContent(content);
    }
}

/*
 * Turns the bytes of a SELECT application reply into a SelectApplicationResponse. The FCI template
 * is cut out of the reply and only that part is handed to the injected template parser. toError
 * wraps a failed reply in a SelectApduError.
 */
package com.gardatia.application;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.sdk.emv.FciTemplate;
import com.gardatia.parser.ResponseParser;
import com.gardatia.parser.TemplateParser;
import com.s.ah.SelectApplicationResponse;
import com.gardatia.tlv.TlvUtils;

public final class SelectApplicationResponseParser implements ResponseParser {
    /**
     * Parses the body of the FCI template; supplied by the caller.
     */
    private final TemplateParser<ProprietaryTemplateDataSelect> terminalParser;

    @Override
    public final Object parseResponse(byte[] bytes) {
        // Delegates so that callers holding the concrete type get the typed result.
        return parseApplicationResponse(bytes);
    }

    public final SelectApplicationResponse parseApplicationResponse(byte[] bytes) {
        byte[] fciBytes = TlvUtils.findTemplate(bytes, EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.tag());
        // A reply without an FCI template gives a response holding null, and the template parser
        // is not called.
        FciTemplate fciTemplate = fciBytes != null ? terminalParser.parseTemplate(fciBytes) : null;
        return new SelectApplicationResponse(fciTemplate);
    }

    @Override
    public final ApduError toError(byte[] response) {
        return (ApduError)(new SelectApduError(response));
    }

    public SelectApplicationResponseParser(TemplateParser<ProprietaryTemplateDataSelect> terminalParser) {
        this.terminalParser = terminalParser;
    }
}

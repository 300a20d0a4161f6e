/*
 * Turns the bytes of a SELECT PPSE reply into SelectPPSEResponseContent. It finds the FCI
 * template, passes only that part to the injected template parser, and wraps failures in a
 * SelectApduError.
 */
package com.gardatia.directory;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.sdk.emv.FciTemplate;
import com.gardatia.parser.ResponseParser;
import com.gardatia.parser.TemplateParser;
import com.s.ppse.SelectPPSEResponseContent;
import com.gardatia.tlv.TlvUtils;

public final class SelectDirectoryResponseParser implements ResponseParser {
    private final TemplateParser<ProprietaryTemplateDataPpse> parser;

    @Override
    public final ApduError toError(byte[] response) {
        return (ApduError)(new SelectApduError(response));
    }

    @Override
    public final Object parseResponse(byte[] bytes) {
        byte[] fciBytes = TlvUtils.findTemplate(bytes, EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.tag());
        // No FCI template in the reply gives content holding null without calling the parser.
        FciTemplate fciTemplate = fciBytes != null ? this.parser.parseTemplate(fciBytes) : null;
        return new SelectPPSEResponseContent(fciTemplate);
    }

    public SelectDirectoryResponseParser(TemplateParser<ProprietaryTemplateDataPpse> parser) {
        this.parser = parser;
    }
}

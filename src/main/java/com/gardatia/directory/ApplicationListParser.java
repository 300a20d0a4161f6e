/*
 * Builds the directory entry list from PPSE issuer discretionary data. It takes the first
 * application template in the buffer, reads its five tags into a DirectoryEntry, then cuts that
 * template off the front and repeats. Entries are numbered in the order they are found, starting
 * at 0. A template with no priority content gets a priority TLV with value 0F.
 */
package com.gardatia.directory;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dx.ByteCodec;
import com.sdk.emv.CardApplication;
import com.sdk.emv.FciIssuerDataPpse;
import com.sdk.emv.DirectoryEntry;
import com.gardatia.parser.TlvParser;
import com.gardatia.tlv.TlvUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ApplicationListParser extends TlvParser {

    private final String defaultPriority = "0F";
    /**
     * Counts one tag byte and one length byte in front of each template when skipping it.
     */
    private final int headerLength = 2;
    /**
     * Stands in for the priority indicator when a template's priority has null content.
     */
    private final Tlv defaultPriorityTlv = new Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(),
            ByteCodec.parseHex("0F"));

    @Override
    public final Object parseContent(byte[] data) {
        List<DirectoryEntry> entries = new ArrayList<>();
        // Numbering starts at 0 for the first template found.
        parseRecords(data, entries, 0);
        return new FciIssuerDataPpse(entries);
    }

    /**
     * Reads the application templates one after another, numbering the entries from the given index.
     */
    private final void parseRecords(byte[] data, List<DirectoryEntry> destination, int entryIndex) {
        byte[] template;
        // Each pass searches the buffer as it is now, whose front moves past each consumed
        // template, until no template is found.
        while ((template = TlvUtils.findTemplate(
                data,
                EmvTag.APPLICATION_TEMPLATE.tag())) != null) {
            List<Tlv> tlvs = TlvUtils.parseTlvs(template, new String[]{EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.tag(), EmvTag.APPLICATION_LABEL.tag(), EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(), EmvTag.KERNEL_ID.tag(), EmvTag.EXTENDED_SELECTION.tag()});
            Tlv name = findTlv(tlvs, EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.tag());
            Tlv label = findTlv(tlvs, EmvTag.APPLICATION_LABEL.tag());
            Tlv priority = findTlv(tlvs, EmvTag.APPLICATION_PRIORITY_INDICATOR.tag());
            CardApplication applicationLabel = new CardApplication(label, priority.getContent() != null ? priority : defaultPriorityTlv);
            Tlv kernelId = findTlv(tlvs, EmvTag.KERNEL_ID.tag());
            Tlv extendedSelection = findTlv(tlvs, EmvTag.EXTENDED_SELECTION.tag());
            // The index records the template's position in the order it was read.
            destination.add(new DirectoryEntry(name, applicationLabel, kernelId, extendedSelection, entryIndex));
            // Stops on an empty template or when skipping would pass the end.
            if (template.length == 0
                    || template.length + headerLength > data.length) {
                break;
            }

            // Drops the template plus its tag and length bytes from the front, e.g. a 10-byte
            // template in 30 bytes leaves the 18 bytes from index 12.
            data = ArraysKt.copyOfRange(data, template.length + headerLength, data.length);
            entryIndex++;
        }

    }
}

package com.s.ee;

import com.galvevik.command.CommandResponse;
import com.gardatia.application.RecordApplicationResponseParser;
import com.gardatia.application.SelectApplicationResponseParser;
import com.gardatia.application.TerminalDataParser;
import com.gardatia.check.SuccessStatusMatcher;
import com.gardatia.directory.ApplicationListParser;
import com.gardatia.directory.DirectoryProprietaryTemplateParser;
import com.gardatia.directory.SelectDirectoryResponseParser;
import com.gardatia.parser.TemplateParser;
import com.gardatia.readrecord.ReadRecordData;
import com.gardatia.readrecord.ReadRecordResponse;
import com.gardatia.select.SelectApduResponse;
import com.gardatia.selectapplication.SelectApplicationApduResponse;
import com.sdk.factory.ResponseFactory;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.optionsfactory.TlvResponseFactory;
import com.sdk.util.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.card.apdu.base.AbstractApduCommand;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The kernel's card commands (EMV Book 1, 11.3; Book 3, 6.5), sent through the transaction's card
 * connector; an answer other than '9000' comes back as the response's error.
 */
public final class CardCommands {

    private final CardConnector connector;

    public CardCommands(CardConnector connector) {
        this.connector = connector;
    }

    /** SELECT of a directory by its name ("2PAY.SYS.DDF01"). */
    public SelectApduResponse selectPpse(String name) {
        return run(0x00, 0xA4, 0x04, 0x00, name.getBytes(StandardCharsets.US_ASCII), new SelectDirectoryResponseParser(
                new TemplateParser<>(new DirectoryProprietaryTemplateParser(new ApplicationListParser()))),
                new SelectApduResponse());
    }

    public SelectApplicationApduResponse selectApplication(byte[] aid) {
        return run(0x00, 0xA4, 0x04, 0x00, aid, new SelectApplicationResponseParser(
                new TemplateParser<>(new TerminalDataParser(new RecordApplicationResponseParser()))),
                new SelectApplicationApduResponse());
    }

    /** GET PROCESSING OPTIONS with its command data (the 83 template). */
    public ProcessingOptionsResponse getProcessingOptions(int p1, byte[] data) {
        return run(0x80, 0xA8, p1, 0x00, data, new TlvResponseFactory(), new ProcessingOptionsResponse());
    }

    /** GET PROCESSING OPTIONS (P1 00), as the GPO sender makes its request. */
    public ProcessingOptionsResponse create(byte[] data) {
        return getProcessingOptions(0, data);
    }

    /** GET PROCESSING OPTIONS with the code given as P1. */
    public ProcessingOptionsResponse createWithCode(int code, byte[] data) {
        return getProcessingOptions(code, data);
    }

    /** READ RECORD (p2: SFI << 3 | 4), read as the record's data objects. */
    public ReadRecordResponse readRecordResponse(int record, int p2) {
        return run(0x00, 0xB2, record, p2, null, new ResponseFactory<ReadRecordData, ApduError>() {
            @Override
            public ReadRecordData toContent(byte[] bytes) {
                return new RecordContent(Arrays.copyOf(bytes, bytes.length - 2));
            }

            @Override
            public ApduError toError(byte[] bytes) {
                return new ReadRecordError(bytes);
            }
        }, new ReadRecordResponse());
    }

    /** READ RECORD; p2 holds the SFI (SFI << 3 | 4). The content is the record without its status word. */
    public ByteArrayApduResponse readRecord(int record, int p2) {
        return run(0x00, 0xB2, record, p2, null, new ResponseFactory<byte[], ApduError>() {
            @Override
            public byte[] toContent(byte[] bytes) {
                return Arrays.copyOf(bytes, bytes.length - 2);
            }

            @Override
            public ApduError toError(byte[] bytes) {
                return new ApduError(bytes);
            }
        }, new ByteArrayApduResponse(null, null));
    }

    /** No command is known for it: the data storage flows that read it can't run. */
    public CommandResponse readDataStorageDirectory() {
        throw new IllegalStateException("No command for reading the data storage directory");
    }

    /** No command is known for it: the data storage flows that write it can't run. */
    public ApduResponse WriteDataStorage(byte[] data) {
        throw new IllegalStateException("No command for writing data storage");
    }

    /** A record's data objects: those its template ('70') holds. */
    private static final class RecordContent implements ReadRecordData {
        private final byte[] bytes;

        RecordContent(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public List<Tlv> getTlvs() {
            List<Tlv> tlvs = TlvUtils.parseTlvs(bytes);
            if (!tlvs.isEmpty() && tlvs.get(0).getTag().equals("70")) {
                tlvs.remove(0);
            }
            return tlvs;
        }

        @Override
        public void clear() {
            TlvUtils.wipe(bytes);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <R extends ApduResponse> R run(int cla, int ins, int p1, int p2, byte[] data, ResponseFactory parser,
            R response) {
        ApduRequest request = new ApduRequest(new RequestHeader((byte) cla, (byte) ins, (byte) p1, (byte) p2),
                data != null ? new ByteArrayCommandData(data) : null, 0);
        return (R) new AbstractApduCommand(request, parser, new SuccessStatusMatcher()) {
            @Override
            public Object createResponse() {
                return response;
            }
        }.execute(connector);
    }
}

package com.s.eu;

import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

// The kernel's command APDU builders give the bytes the card expects (EMV Book 3, 6.5; Book C-2).
public class CommandBuildersTest {

    @Test
    public void eachBuilderGivesItsCommandBytes() {
        byte[] ppse = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
        assertEquals("00A404000E325041592E5359532E444446303100", new SelectCommand(ppse).toHexString());
        assertEquals("00A4040207A000000152301000", new SelectCommand(ByteCodec.parseHex("A0000001523010"), (byte) 0x02).toHexString());
        assertEquals("80A8000002830000", new GetProcessingOptionsCommand(ByteCodec.parseHex("8300")).toHexString());
        assertEquals("80AE8000041234567800", new SecureCommand((byte) 0x80, ByteCodec.parseHex("12345678")).toHexString());
        assertEquals("80EA0000040102030400", new SecureCommand(ByteCodec.parseHex("01020304")).toHexString());
        // READ RECORD carries no data: P2 is the SFI in its top five bits with '100' below, then Le.
        assertEquals("00B2011400", new SecureCommand((byte) 1, (byte) 2).toHexString());
        assertEquals("00B2030C00", new SecureCommand((byte) 3, (byte) 1).toHexString());
    }
}

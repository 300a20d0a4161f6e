package com.s.gu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.s.dx.ByteCodec;
import com.s.eq.ConfigurationStep;
import com.s.ex.TransactionType;
import com.s.sdk.MobilePosConfigBuilder;
import com.zaldanix.model.TerminalRegistry;

import org.junit.Test;

public class ConfigurationRulesTest {

    private static TerminalRegistry terminal() {
        TerminalRegistry registry = new TerminalRegistry();
        registry.put(0x5F2A, ByteCodec.parseHex("0978"));
        registry.put(0x5F36, ByteCodec.parseHex("02"));
        registry.put(0x9F53, ByteCodec.parseHex("52"));
        return registry;
    }

    private static String hex(TerminalRegistry registry, int tag) {
        return ByteCodec.toHexString(registry.get(tag).getData().toBytes()).toUpperCase();
    }

    private static void assertRejected(ConfigurationStep builder, String message) {
        try {
            builder.build();
            fail("built without " + message);
        } catch (IllegalArgumentException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void transactionConfigurationTakesTheTerminalDefaults() {
        TerminalRegistry payload = (TerminalRegistry) new MobilePosConfigBuilder(terminal())
                .withType(TransactionType.PURCHASE)
                .withData(ByteCodec.parseHex("000000001000"))
                .withField(0x5F2A, ByteCodec.parseHex("0840"))
                .build();
        assertEquals("000000001000", hex(payload, 0x9F02));
        // A value set for the transaction is kept; missing ones come from the terminal.
        assertEquals("0840", hex(payload, 0x5F2A));
        assertEquals("02", hex(payload, 0x5F36));
        assertEquals("52", hex(payload, 0x9F53));
    }

    @Test
    public void missingOrForeignTagsAreRejected() {
        assertRejected(new MobilePosConfigBuilder(terminal()).withType(TransactionType.PURCHASE),
                "Mobile POS failed to configure Amount Authorised");
        assertRejected(new MobilePosConfigBuilder(terminal()).withData(ByteCodec.parseHex("000000001000")),
                "Mobile POS failed to configure Transaction Type");
        // Terminal capabilities are the terminal's, not a transaction parameter.
        assertRejected(new MobilePosConfigBuilder(terminal()).withType(TransactionType.PURCHASE)
                        .withData(ByteCodec.parseHex("000000001000")).withField(0x9F33, ByteCodec.parseHex("E02800")),
                "Invalid transaction parameter. Tag 9F33 is not allowed while initiating a transaction. "
                        + "Please, retry transaction with valid transaction parameter.");
    }
}

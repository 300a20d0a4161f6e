package com.zalratec.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.kernel.KernelData;
import com.zalratec.session.KernelSession;
import com.zaldanix.model.ControlFlags;
import com.zaldanix.model.CryptogramDecision;
import com.zaldanix.model.TagFactory;
import com.zalratec.checks.AmountPresenceCheck;
import com.zalratec.checks.ApplicationCryptogramCheck;
import com.zalratec.rules.OutcomeRule;

import java.util.Optional;

import org.junit.Test;

/** Terminal action analysis and the kernel's terminal checks on the card, terminal and kernel stores. */
public class TerminalActionAnalysisTest {

    private final KernelData data = new KernelData();
    private final KernelSession session = () -> data;

    private void card(int tag, String hex) {
        data.getPrimaryStore().put(TagFactory.create(tag, ByteCodec.parseHex(hex)));
    }

    private void terminal(int tag, String hex) {
        data.getSecondaryStore().put(TagFactory.create(tag, ByteCodec.parseHex(hex)));
    }

    private void kernel(int tag, String hex) {
        data.getTertiaryStore().put(TagFactory.create(tag, ByteCodec.parseHex(hex)));
    }

    private byte decision() {
        return ((CryptogramDecision) data.getTertiaryStore().findByKey(0xFF00000C)).getCryptogram();
    }

    @Test
    public void theActionCodesMaskedWithTheTvrPickTheCryptogram() {
        data.resetAll();
        kernel(0x95, "8000000000");            // offline data authentication not performed
        kernel(0xFF00000C, "00");
        terminal(0xDF8122, "0000000000");      // terminal action code online
        card(0x9F0F, "8000000000");            // issuer action code online
        assertEquals(Boolean.TRUE, new ArqcVerifier(session).performAssessment());
        assertEquals((byte) 0x80, decision());

        card(0x9F0F, "0000000000");
        assertEquals(Boolean.FALSE, new ArqcVerifier(session).performAssessment());
        assertEquals((byte) 0x40, decision());

        // Denial: a TVR bit that the denial codes name asks for an AAC.
        terminal(0xDF8121, "8000000000");
        card(0x9F0E, "0000000000");
        new CryptogramVerifier(session).performAssessment();
        assertEquals((byte) 0x00, decision());
    }

    @Test
    public void theTerminalChecksEndTheTransactionOrMarkTheTvr() {
        data.resetAll();
        kernel(0x95, "0000000000");
        // No amount: a stop outcome.
        assertTrue(((Optional<?>) new AmountPresenceCheck(session).performAssessment()).isPresent());

        // An amount over the limit: an outcome; within it: none.
        terminal(0x9F02, "000000001000");
        kernel(0xFF000002, "000000000999");
        assertTrue(((Optional<?>) new ApplicationCryptogramCheck(session).performAssessment()).isPresent());
        kernel(0xFF000002, "000000001000");
        assertFalse(((Optional<?>) new ApplicationCryptogramCheck(session).performAssessment()).isPresent());

        // Transaction date after the expiry date: TVR byte 2 b7.
        terminal(0x9A, "240615");
        card(0x5F24, "240531");
        card(0x5F25, "200101");
        new OutcomeRule(session).performAssessment();
        ControlFlags tvr = (ControlFlags) data.getTertiaryStore().findByKey(0x95);
        assertEquals("0040000000", tvr.getData().toHexString());
    }
}

package com.s.gd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.context.KernelContext;
import com.s.dx.ByteCodec;
import com.s.kernel.KernelData;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.pipeline.Pipeline;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Optional;

import org.junit.Before;
import org.junit.Test;

public class CvmProcessingTest {

    private KernelData data;
    private Pipeline pipeline;

    @Before
    public void setUp() {
        data = new KernelData();
        data.transactionFlow.initialize();
        KernelContext context = new KernelContext(data);
        pipeline = (Pipeline) Proxy.newProxyInstance(Pipeline.class.getClassLoader(),
                new Class<?>[] {Pipeline.class}, (proxy, method, args) -> context);
        terminal(0x9F34, "000000");
        terminal(0x95, "0000000000");
        data.getSecondaryStore().put(TagFactory.create(0x9C, ByteCodec.parseHex("00")));
        data.getSecondaryStore().put(TagFactory.create(0x9F02, ByteCodec.parseHex("000000001000")));
    }

    private void terminal(int tag, String hex) {
        data.getTertiaryStore().put(TagFactory.create(tag, ByteCodec.parseHex(hex)));
    }

    private void cvmList(String hex) {
        data.getPrimaryStore().put(TagFactory.create(0x8E, ByteCodec.parseHex(hex)));
    }

    private String stored(int tag) {
        return ByteCodec.toHexString(data.getTertiaryStore().findByKey(tag).getData().toBytes()).toUpperCase();
    }

    private int opsCvm() {
        return (data.transactionFlow.outcomeParameterSet.getData().toBytes()[3] >> 4) & 0x0F;
    }

    @Test
    public void firstRuleThatAppliesIsRecorded() {
        // Signature if the terminal supports it, else no CVM required.
        cvmList("00000000000000001E031F00");
        terminal(0x9F33, "E00800");
        new CvmRuleLoop(pipeline).performAssessment();
        assertEquals("1F0002", stored(0x9F34));
        assertEquals(0x0, opsCvm());

        setUp();
        cvmList("00000000000000001E031F00");
        terminal(0x9F33, "E02800");
        new CvmRuleLoop(pipeline).performAssessment();
        assertEquals("1E0300", stored(0x9F34));
        assertEquals(0x1, opsCvm());
        assertTrue((data.transactionFlow.outcomeParameterSet.getData().toBytes()[4] & 0x08) != 0);

        // Signature over X (5.00), also for 30,000,000.00 (beyond an int of minor units).
        setUp();
        data.getSecondaryStore().put(TagFactory.create(0x9F02, ByteCodec.parseHex("003000000000")));
        data.getSecondaryStore().put(TagFactory.create(0x5F2A, ByteCodec.parseHex("0978")));
        data.getPrimaryStore().put(TagFactory.create(0x9F42, ByteCodec.parseHex("0978")));
        cvmList("000001F4000000001E071F00");
        terminal(0x9F33, "E02800");
        new CvmRuleLoop(pipeline).performAssessment();
        assertEquals("1E0700", stored(0x9F34));
    }

    @Test
    public void onDeviceCvmIsRecordedWhenTheCardSupportsIt() {
        // The kernel takes on-device CVM (DF811B) and the card's AIP says it does it (byte 1 bit 2).
        data.getSecondaryStore().put(TagFactory.create(0xDF811B, ByteCodec.parseHex("20")));
        data.getSecondaryStore().put(TagFactory.create(0xDF8126, ByteCodec.parseHex("000000000500")));
        data.getPrimaryStore().put(TagFactory.create(0x82, ByteCodec.parseHex("0200")));
        assertFalse((Boolean) new CdcvmAssessment(pipeline).performAssessment());
        assertEquals("010002", stored(0x9F34));
    }

    @Test
    public void unsupportedMethodFailsCvmWhenNoRuleIsLeft() {
        // Online PIN (continue on failure) over the amount X of 5.00, but the terminal has no online PIN.
        cvmList("000001F4000000004207");
        terminal(0x9F33, "E00800");
        data.getSecondaryStore().put(TagFactory.create(0x5F2A, ByteCodec.parseHex("0978")));
        data.getPrimaryStore().put(TagFactory.create(0x9F42, ByteCodec.parseHex("0978")));
        new CvmRuleLoop(pipeline).performAssessment();
        // 10.00 is over X, so the rule applies: its method isn't supported and nothing follows.
        assertEquals("3F0001", stored(0x9F34));
        assertEquals(0x80, data.getTertiaryStore().findByKey(0x95).getData().toBytes()[2] & 0x80);
    }

    @Test
    public void missingOrMalformedCvmListIsReported() {
        assertFalse((Boolean) new CvmListAssessment(pipeline).performAssessment());
        assertEquals("3F0000", stored(0x9F34));
        assertEquals(0x20, data.getTertiaryStore().findByKey(0x95).getData().toBytes()[0] & 0x20);

        cvmList("00000000000000001E");
        data.getSecondaryStore().put(TagFactory.create(0xDF812D, ByteCodec.parseHex("000013")));
        Optional<?> outcome = (Optional<?>) new CardDataErrorAssessment(pipeline).performAssessment();
        TerminalRegistry result = (TerminalRegistry) outcome.get();
        // END APPLICATION, with the message hold time of DF812D in the user interface request.
        assertEquals(0x40, result.get(0xDF8129).getData().toBytes()[0] & 0xF0);
        assertArrayEquals(ByteCodec.parseHex("000013"),
                Arrays.copyOfRange(result.get(0xDF8116).getData().toBytes(), 2, 5));
    }
}

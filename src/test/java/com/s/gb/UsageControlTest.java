package com.s.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.context.KernelContext;
import com.s.dx.ByteCodec;
import com.s.kernel.KernelData;
import com.zaldanix.assessment.Action;
import com.zaldanix.model.TagFactory;

import org.junit.Before;
import org.junit.Test;

public class UsageControlTest {

    private KernelData data;
    private KernelContext context;
    private int failures;
    private final Action fail = () -> failures++;

    @Before
    public void setUp() {
        data = new KernelData();
        context = new KernelContext(data);
        failures = 0;
    }

    private void card(String auc) {
        data.getPrimaryStore().put(TagFactory.create(0x9F07, ByteCodec.parseHex(auc)));
    }

    private void terminal(int tag, String hex) {
        data.getSecondaryStore().put(TagFactory.create(tag, ByteCodec.parseHex(hex)));
    }

    @Test
    public void cashIsCheckedAgainstDomesticOrInternationalUsage() {
        // Valid for domestic cash and at terminals other than ATMs.
        card("8100");
        terminal(0x9C, "01");
        new ContactlessAssessment(context, fail, () -> true).performAssessment();
        assertEquals(0, failures);
        new ContactlessAssessment(context, fail, () -> false).performAssessment();
        assertEquals(1, failures);
        // A purchase is not a cash transaction: the cash check leaves it, the goods check fails it.
        terminal(0x9C, "00");
        new ContactlessAssessment(context, fail, () -> false).performAssessment();
        assertEquals(1, failures);
        new ContactlessPurchaseAssessment(context, fail, () -> true).performAssessment();
        assertEquals(2, failures);
    }

    @Test
    public void atmsAndOtherTerminalsNeedTheirOwnBit() {
        card("8100");
        terminal(0x9F35, "14");
        terminal(0x9F40, "8000000000");
        assertFalse((Boolean) new ContactlessAtmAssessment(context, fail).performAssessment());
        assertEquals(1, failures);
        terminal(0x9F35, "22");
        assertTrue((Boolean) new ContactlessAtmAssessment(context, fail).performAssessment());
        assertEquals(1, failures);
    }

    @Test
    public void cashbackIsCheckedOnlyWhenThereIsAnAmountOther() {
        card("0080");
        terminal(0x9F03, "000000000000");
        new ContactlessCashbackAssessment(context, fail, () -> false).performAssessment();
        assertEquals(0, failures);
        terminal(0x9F03, "000000000500");
        new ContactlessCashbackAssessment(context, fail, () -> true).performAssessment();
        assertEquals(0, failures);
        new ContactlessCashbackAssessment(context, fail, () -> false).performAssessment();
        assertEquals(1, failures);
    }
}

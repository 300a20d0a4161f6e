package com.s.mastercard;

import static org.junit.Assert.assertEquals;

import com.s.ex.CvmCapability;
import com.s.ex.Scheme;
import com.s.ex.TransactionType;
import com.zaldanix.model.TerminalRegistry;

import org.junit.Test;

// The profile rules set the session flags (DF811B) from the online terminal types and the
// profile block (DF811F) from scheme, transaction type and CVM.
public class ProfileFlagElementTest {

    private static TerminalRegistry terminal(int first, int eighth, int third) {
        TerminalRegistry registry = new TerminalRegistry();
        registry.put(0xFF000003, new byte[]{(byte) first});
        registry.put(0xFF000004, new byte[]{(byte) eighth});
        registry.put(0xFF000005, new byte[]{(byte) third});
        return registry;
    }

    private static int applied(TerminalRegistry registry, Scheme scheme, TransactionType type, CvmCapability cvm) {
        new SessionFlagsElement().apply(registry);
        new ProfileFlagElement(scheme, type, cvm).apply(registry);
        return registry.get(0xDF811F).getData().getByte(0) & 0xFF;
    }

    @Test
    public void aNoCvmPurchaseFollowsTheThirdSessionFlag() {
        TerminalRegistry registry = terminal(1, 0, 1);

        assertEquals(0x08, applied(registry, Scheme.MASTERCARD, TransactionType.PURCHASE, CvmCapability.NO_CVM));
        assertEquals(0x05, registry.get(0xDF811B).getData().getByte(0) & 0xFF);
        assertEquals(0x00, applied(terminal(0, 1, 0), Scheme.MAESTRO, TransactionType.PURCHASE, CvmCapability.NO_CVM));
    }

    @Test
    public void theCvmSchemeAndTypeDecideFlagFour() {
        assertEquals(0x08, applied(terminal(0, 0, 0), Scheme.MASTERCARD, TransactionType.PURCHASE, CvmCapability.ONLINE_PIN));
        assertEquals(0x08, applied(terminal(0, 0, 0), Scheme.US_MAESTRO, TransactionType.PURCHASE, CvmCapability.CDCVM_ONLY));
        assertEquals(0x00, applied(terminal(0, 0, 0), Scheme.US_MAESTRO, TransactionType.PURCHASE, CvmCapability.SIGNATURE));
        assertEquals(0x00, applied(terminal(1, 1, 1), Scheme.MASTERCARD, TransactionType.REFUND, CvmCapability.NO_CVM));
    }

    @Test
    public void configuredFlagsAreKept() {
        TerminalRegistry registry = terminal(1, 1, 1);
        registry.put(0xDF811B, new byte[]{0x40});
        registry.put(0xDF811F, new byte[]{0x01});

        assertEquals(0x01, applied(registry, Scheme.MASTERCARD, TransactionType.PURCHASE, CvmCapability.ONLINE_PIN));
        assertEquals(0x40, registry.get(0xDF811B).getData().getByte(0) & 0xFF);
    }
}

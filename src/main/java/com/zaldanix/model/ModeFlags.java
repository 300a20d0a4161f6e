package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Terminal Type (9F35): operator (1 financial institution, 2 merchant, 3 cardholder) and environment digit (EMV Book 4, Annex A1). */
public final class ModeFlags extends Terminal2 {

    public ModeFlags(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    private boolean is(int type) { return unsignedByte(0) == type; }
    public boolean isOnlineFinancialAttended() { return is(0x11); }
    public boolean isOnlineMerchantAttended() { return is(0x21); }
    public boolean isOnlineFinancialUnattended() { return is(0x14); }
    public boolean isOnlineMerchantUnattended() { return is(0x24); }
    public boolean isOnlineCardholderOperated() { return is(0x34); }
    public boolean isOfflineFinancialAttended() { return is(0x13); }
    public boolean isOfflineMerchantAttended() { return is(0x23); }
    public boolean isOfflineFinancialUnattended() { return is(0x16); }
    public boolean isOfflineMerchantUnattended() { return is(0x26); }
    public boolean isOfflineCardholderOperated() { return is(0x36); }
    // The three ATM types (unattended financial institution terminals, EMV Book 3, 10.4.2)
    public boolean isOnlineOnly() { return is(0x14); }
    public boolean isOfflineWithOnline() { return is(0x15); }
    public boolean isOfflineOnly() { return is(0x16); }
}

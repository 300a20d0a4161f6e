package com.sdk.decision;

/**
 * What terminal action analysis decides on: the TVR, the card's issuer action codes (denial,
 * online, default; EMV's defaults where the card gave none) and whether the reader can go online.
 */
public final class DecisionData {
    public final byte[] tvr;
    public final byte[] denial;
    public final byte[] online;
    public final byte[] fallback;
    public final boolean onlineCapable;

    public DecisionData(byte[] tvr, byte[] denial, byte[] online, byte[] fallback, boolean onlineCapable) {
        this.tvr = tvr;
        this.denial = denial;
        this.online = online;
        this.fallback = fallback;
        this.onlineCapable = onlineCapable;
    }

    /**
     * Whether a TVR bit is set that the action code also has set.
     */
    public boolean matches(byte[] actionCode) {
        for (int i = 0; i < tvr.length && i < actionCode.length; i++) {
            if ((tvr[i] & actionCode[i]) != 0) {
                return true;
            }
        }
        return false;
    }
}

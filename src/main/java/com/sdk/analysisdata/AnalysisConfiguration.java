package com.sdk.analysisdata;

import com.s.model.ByteInfo;

/**
 * The kernel's options for terminal action analysis (bit 3 decline an expired card, 4 go online
 * with one, 6 switch interface when ODA failed, 7 go online when CDA failed) and whether the PID
 * limit is reached. Nothing sets them: they start clear.
 */
public final class AnalysisConfiguration {
    public final ByteInfo options = new ByteInfo();
    private boolean pidLimitReached;

    public boolean pidLimitReached() {
        return pidLimitReached;
    }
}

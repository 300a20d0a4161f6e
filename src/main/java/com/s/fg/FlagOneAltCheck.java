package com.s.fg;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the hash algorithm indicator is 0x01 (SHA-1).
 */
public final class FlagOneAltCheck implements Assessment<Boolean>
{
    private final byte indicator;

    public FlagOneAltCheck( byte indicator )
    {
        this.indicator = indicator;
    }

    @Override
    public Boolean performAssessment()
    {
        return indicator == 1;
    }
}

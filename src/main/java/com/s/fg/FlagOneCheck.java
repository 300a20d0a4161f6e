package com.s.fg;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the public key algorithm indicator is 0x01 (RSA).
 */
public final class FlagOneCheck implements Assessment<Boolean>
{
    private final byte indicator;

    public FlagOneCheck( byte indicator )
    {
        this.indicator = indicator;
    }

    @Override
    public Boolean performAssessment()
    {
        return indicator == 1;
    }
}

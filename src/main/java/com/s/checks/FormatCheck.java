package com.s.checks;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the recovered data header is 0x6A (EMV Book 2, 5.3 and 6.3).
 */
public final class FormatCheck implements Assessment<Boolean>
{
    private final byte value;

    public FormatCheck( byte value )
    {
        this.value = value;
    }

    @Override
    public Boolean performAssessment()
    {
        return value == 0x6A;
    }
}

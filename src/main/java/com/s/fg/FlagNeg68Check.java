package com.s.fg;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the certificate's last byte is the trailer 0xBC (-68 as a signed byte).
 */
public final class FlagNeg68Check implements Assessment<Boolean>
{
    private final byte trailer;

    public FlagNeg68Check( byte trailer )
    {
        this.trailer = trailer;
    }

    @Override
    public Boolean performAssessment()
    {
        return trailer == -68;
    }
}

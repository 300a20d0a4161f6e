package com.s.checks;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the certificate format is 0x04, an ICC public key certificate.
 */
public final class IccAlgorithmCheck implements Assessment<Boolean>
{
    private final byte value;

    public IccAlgorithmCheck( byte value )
    {
        this.value = value;
    }

    @Override
    public Boolean performAssessment()
    {
        return value == 0x04;
    }
}

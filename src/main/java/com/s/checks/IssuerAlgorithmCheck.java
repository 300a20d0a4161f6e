package com.s.checks;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the certificate format is 0x02, an issuer public key certificate.
 */
public final class IssuerAlgorithmCheck implements Assessment<Boolean>
{
    private final byte value;

    public IssuerAlgorithmCheck( byte value )
    {
        this.value = value;
    }

    @Override
    public Boolean performAssessment()
    {
        return value == 0x02;
    }
}

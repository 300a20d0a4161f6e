package com.s.fg;

import com.zaldanix.assessment.Assessment;

import java.util.Arrays;

/**
 * Passes when the application PAN recovered from the certificate equals the padded PAN read from
 * the card.
 */
public final class ArrayPairCheck implements Assessment<Boolean>
{
    private final byte[] recovered;
    private final byte[] expected;

    public ArrayPairCheck( byte[] recovered, byte[] expected )
    {
        this.recovered = recovered;
        this.expected = expected;
    }

    @Override
    public Boolean performAssessment()
    {
        return expected != null && Arrays.equals( recovered, expected );
    }
}

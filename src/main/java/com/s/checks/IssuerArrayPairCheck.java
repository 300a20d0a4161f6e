package com.s.checks;

import com.s.dx.ByteCodec;
import com.zaldanix.assessment.Assessment;

/**
 * Passes when the Issuer Identifier of the certificate (3 to 8 digits, padded right with 'F')
 * matches the leftmost digits of the PAN read from the card (EMV Book 2, 5.3).
 */
public final class IssuerArrayPairCheck implements Assessment<Boolean>
{
    private final byte[] issuerIdentifier;
    private final byte[] pan;

    public IssuerArrayPairCheck( byte[] issuerIdentifier, byte[] pan )
    {
        this.issuerIdentifier = issuerIdentifier;
        this.pan = pan;
    }

    @Override
    public Boolean performAssessment()
    {
        if ( pan == null )
        {
            return false;
        }
        String digits = ByteCodec.toHexString( issuerIdentifier ).toUpperCase().replaceAll( "F+$", "" );
        return digits.length() >= 3 && ByteCodec.toHexString( pan ).toUpperCase().startsWith( digits );
    }
}

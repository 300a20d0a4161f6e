package com.s.fg;

import com.zaldanix.assessment.Assessment;

/**
 * Passes when the certificate expiration date (MMYY, two BCD bytes) holds decimal digits and a
 * month from 01 to 12.
 */
public final class ParseCheck implements Assessment<Boolean>
{
    private final byte[] date;

    public ParseCheck( byte[] date )
    {
        this.date = date;
    }

    @Override
    public Boolean performAssessment()
    {
        if ( date == null || date.length != 2 )
        {
            return false;
        }
        for ( byte b : date )
        {
            if ( ( ( b >> 4 ) & 0x0F ) > 9 || ( b & 0x0F ) > 9 )
            {
                return false;
            }
        }
        int month = ( ( date[ 0 ] >> 4 ) & 0x0F ) * 10 + ( date[ 0 ] & 0x0F );
        return month >= 1 && month <= 12;
    }
}

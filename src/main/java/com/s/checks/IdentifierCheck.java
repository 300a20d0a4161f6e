package com.s.checks;

import com.zaldanix.assessment.Assessment;

import java.util.Calendar;

/**
 * Passes when the certificate expiration date (MMYY, BCD) is this month or later: a certificate
 * is valid up to the last day of its month (EMV Book 2, 5.3). YY below 50 is 20YY.
 */
public final class IdentifierCheck implements Assessment<Boolean>
{
    private final byte[] date;

    public IdentifierCheck( byte[] date )
    {
        this.date = date;
    }

    @Override
    public Boolean performAssessment()
    {
        int month = ( ( date[ 0 ] >> 4 ) & 0x0F ) * 10 + ( date[ 0 ] & 0x0F );
        int year = ( ( date[ 1 ] >> 4 ) & 0x0F ) * 10 + ( date[ 1 ] & 0x0F );
        year += year < 50 ? 2000 : 1900;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get( Calendar.YEAR );
        return year > thisYear || ( year == thisYear && month >= now.get( Calendar.MONTH ) + 1 );
    }
}

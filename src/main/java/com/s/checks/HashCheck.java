package com.s.checks;

import com.s.ev.CipherService;
import com.zaldanix.assessment.Assessment;

import java.util.Arrays;

/**
 * Passes when the hash of the data, computed by the host's crypto engine, equals the hash
 * recovered from the certificate.
 */
public final class HashCheck implements Assessment<Boolean>
{
    private final byte[] data;
    private final byte[] hash;
    private final CipherService engine;

    public HashCheck( byte[] data, byte[] hash, CipherService engine )
    {
        this.data = data;
        this.hash = hash;
        this.engine = engine;
    }

    @Override
    public Boolean performAssessment()
    {
        try
        {
            return Arrays.equals( engine.hash( data, 0, data.length ), hash );
        }
        catch ( java.security.GeneralSecurityException e )
        {
            return false;
        }
    }
}

/*
 * Recovers the issuer public key from a certificate with a 4-byte signed-data field by supplying
 * the KeyBase hooks. The layout matches the card key but is shifted 6 bytes earlier, and no extra
 * data is appended to the hashed bytes.
 */
package com.s.fh;

import com.zaldanix.assessment.Assessment;
import com.s.checks.IssuerAlgorithmCheck;
import com.s.checks.IssuerArrayPairCheck;
import com.s.operations.BlockTransformer;
import com.s.gq.ReaderRuntimeException;

/**
 * Issuer public key
 */
public final class IssuerPublicKey extends KeyBase
{
    /**
     * @param issuerModulus         certificate data
     * @param iccModulus            source of the sdk data
     * @param iccRevocationList     remainder bytes
     * @param iccPublicExponent     public exponent
     * @param issuerModulusLength   total length
     * @param cryptoEngine          reference to utility object for doing cryptography
     */
    public IssuerPublicKey( byte[] issuerModulus, byte[] iccModulus, byte[] iccRevocationList,
                            byte[] iccPublicExponent, int issuerModulusLength,
                            BlockTransformer cryptoEngine )
    {
        // Null extra data makes the base class skip nothing itself; this subclass's
        // assembleModulus never reads it. The value 4 puts the modulus at certificate offset 15.
        super( issuerModulus, iccModulus, iccRevocationList, iccPublicExponent, null,
               issuerModulusLength, 4, cryptoEngine );
    }

    @Override
    protected final void loadModulus()
    {
        recoveredModulus = new byte[ modulusLength ];

        // The room for the modulus is totalLength - 36, which is 15 header bytes plus 21 trailing
        // bytes. For example, totalLength 128 and modulusLength 92 give padding 0.
        int padding = ( ( modulusLength <= ( totalLength - 36 ) ) ?
                                           ( ( totalLength - 36 ) - modulusLength ) : 0 );

        try
        {
            // When padding is 0 and a remainder exists, the certificate supplies modulusLength -
            // remainder.length bytes and the remainder supplies the rest.
            if( ( padding == 0 ) && ( remainder != null ) )
            {
                // There's some of the key in the remainder
                System.arraycopy( certificate, 15, recoveredModulus, 0,
                                  modulusLength - remainder.length );
                System.arraycopy( remainder, 0, recoveredModulus,
                                  modulusLength - remainder.length, remainder.length );
            }

            else
            {
                System.arraycopy( certificate, 15, recoveredModulus, 0, modulusLength );
            }
        }

        catch( Exception e )
        {
            throw new ReaderRuntimeException( "Incorrect Issuer Public Key Modulus Information" );
        }
    }

    @Override
    protected final byte[] assembleModulus()
    {
        // The hashed bytes are certificate bytes 1 to length-22, then the remainder, then the sdk
        // data. The remainder must be non-null here.
        byte[] modulus = new byte[ certificate.length + remainder.length + sdkData.length - 22 ];
        System.arraycopy( certificate, 1, modulus, 0, certificate.length - 22 );
        System.arraycopy( remainder, 0, modulus, certificate.length - 22, remainder.length );
        System.arraycopy( sdkData, 0, modulus, ( certificate.length + remainder.length - 22 ),
                          sdkData.length );
        return modulus;
    }

    @Override
    protected final Assessment<Boolean> createDataCheck()
    {
        return new IssuerArrayPairCheck( signedData, publicExponent );
    }

    @Override
    protected final Assessment<Boolean> createAlgorithmCheck()
    {
        // The algorithm indicator is certificate byte 1.
        return new IssuerAlgorithmCheck( algorithmIndicator[ 0 ] );
    }
}

/*
 * Recovers the card public key from a certificate with a 10-byte signed-data field by supplying
 * the hooks that the KeyBase constructor calls. loadModulus copies the key from the certificate
 * and takes its tail from the remainder when it overflows. assembleModulus builds the bytes that
 * are hashed against the certificate's trailer hash, with any extra data at the end.
 */
package com.s.fh;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.s.fg.ArrayPairCheck;
import com.s.checks.IccAlgorithmCheck;
import com.s.operations.BlockTransformer;
import com.s.gq.ReaderRuntimeException;

/**
 * ICC public key
 */
public final class IccPublicKey extends KeyBase
{
    /**
     * @param issuerModulus         certificate data
     * @param iccModulus            source of the sdk data
     * @param iccRevocationList     remainder bytes
     * @param iccPublicExponent     public exponent
     * @param issuerModulusLength   total length
     * @param iccDynamicData        extra data appended to the hashed data
     * @param cryptoEngine          reference to utility object for doing cryptography
     */
    public IccPublicKey( byte[] issuerModulus, byte[] iccModulus, byte[] iccRevocationList,
                         byte[] iccPublicExponent, int issuerModulusLength, byte[] iccDynamicData,
                         BlockTransformer cryptoEngine )
    {
        // The signed-data length of 10 puts the modulus-length byte at certificate offset 19, the
        // sdk-data length at 20 and the modulus at 21.
        super( issuerModulus, iccModulus, iccRevocationList, iccPublicExponent, iccDynamicData,
               issuerModulusLength, 10, cryptoEngine );
    }

    @Override
    protected final void loadModulus()
    {
        recoveredModulus = new byte[ modulusLength ];

        // The certificate has room for totalLength - 42 modulus bytes: 21 header bytes come before
        // the modulus and 21 trailing bytes after it. With totalLength 128 there are 86 bytes of
        // room, so modulusLength 80 gives padding 6 and modulusLength 100 gives 0.
        int padding = ( ( modulusLength <= ( totalLength - 42 ) ) ?
                                           ( ( totalLength - 42 ) - modulusLength ) : 0 );

        try
        {
            // Padding is 0 both on an exact fit and on an overflow, and in either case a non-null
            // remainder supplies the last remainder.length bytes. For example, 86 certificate
            // bytes plus a 14-byte remainder make a 100-byte modulus.
            if( ( padding == 0 ) && ( remainder != null ) )
            {
                // There's some of the key in the remainder
                System.arraycopy( certificate, 21, recoveredModulus, 0,
                                  modulusLength - remainder.length);
                System.arraycopy( remainder, 0, recoveredModulus,
                                  modulusLength - remainder.length, remainder.length );
            }

            else
            {
                System.arraycopy( certificate, 21, recoveredModulus, 0, modulusLength );
            }
        }

        catch( Exception e )
        {
            // The base constructor's catch wraps this exception again.
            throw new ReaderRuntimeException( "Incorrect ICC Public Key Modulus Information" );
        }
    }

    @Override
    protected final byte[] assembleModulus()
    {
        // The length counts the certificate minus its first byte and last 21 bytes, then the
        // remainder and the sdk data. For example, 128 + 14 + 3 - 22 gives 123 bytes before any
        // extra data. A null remainder throws here.
        int i = certificate.length + remainder.length + sdkData.length - 22;
        byte[] modulus;

        modulus = ( extraData != null ) ? new byte[ i + extraData.length ] : new byte[ i ];

        System.arraycopy( certificate, 1, modulus, 0, certificate.length - 22 );
        System.arraycopy( remainder, 0, modulus, certificate.length - 22, remainder.length );

        ByteBuffer2.wrap( remainder ).dump();

        System.arraycopy( sdkData, 0, modulus, ( certificate.length + remainder.length - 22 ),
                          sdkData.length );

        ByteBuffer2.wrap( sdkData ).dump();

        ByteBuffer2.wrap( modulus ).dump();

        if ( extraData != null )
        {
            // The extra data is placed straight after the sdk data, so it is covered by the same
            // hash check.
            System.arraycopy( extraData, 0, modulus, ( certificate.length + remainder.length +
                              sdkData.length - 22 ), extraData.length );
        }

        ByteBuffer2.wrap( modulus ).dump();

        return modulus;
    }

    @Override
    protected final Assessment<Boolean> createDataCheck()
    {
        // This pairs the 10 signed-data bytes at certificate offsets 2 to 11 with the public
        // exponent given to the constructor.
        return new ArrayPairCheck( signedData, publicExponent );
    }

    @Override
    protected final Assessment<Boolean> createAlgorithmCheck()
    {
        return new IccAlgorithmCheck( algorithmIndicator[0] );
    }
}

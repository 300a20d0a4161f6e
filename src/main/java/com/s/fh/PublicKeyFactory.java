package com.s.fh;

import com.s.operations.BlockTransformer;
import com.s.hs.InstanceCache;

/**
 * This is the thing that makes public keys for stuff.
 */
public class PublicKeyFactory
{
    /**
     * Runs once, when the class is first loaded.
     */
    static
    {
        InstanceCache.create( "ContactlessReaderSdk::core",
                           PublicKeyFactory.class.getSimpleName(),
                           "3.0.6" );
    }

    /**
     * Empty constructor
     */
    private PublicKeyFactory(){}

    /**
     * create issuer key
     *
     * @param issuerModulus         certificate data
     * @param iccModulus            source of the sdk data
     * @param iccRevocationList     remainder bytes
     * @param iccPublicExponent     public exponent
     * @param issuerModulusLength   total length
     * @param cryptoEngine          reference to utility object for doing cryptography
     *
     * @return issuer key, or null if it could not be created
     */
    public static KeyMaterial createIssuerKey( byte[] issuerModulus, byte[] iccModulus,
                                               byte[] iccRevocationList, byte[] iccPublicExponent,
                                               int issuerModulusLength, BlockTransformer cryptoEngine )
    {
        // Any failure, whether parsing, a failed assessment or bad lengths, yields null instead of
        // an exception. Callers must check for null, and the cause is not passed on.
        try
        {
            return new IssuerPublicKey( issuerModulus, iccModulus, iccRevocationList,
                                        iccPublicExponent, issuerModulusLength, cryptoEngine );
        }

        catch( Exception e )
        {
            return null;
        }
    }

    /**
     * create icc key
     *
     * @param issuerModulus         certificate data
     * @param iccModulus            source of the sdk data
     * @param iccRevocationList     remainder bytes
     * @param iccPublicExponent     public exponent
     * @param issuerModulusLength   total length
     * @param iccDynamicData        extra data appended to the hashed data
     * @param cryptoEngine          reference to utility object for doing cryptography
     *
     * @return icc key, or null if it could not be created
     */
    public static KeyMaterial createIccKey( byte[] issuerModulus, byte[] iccModulus,
                                             byte[] iccRevocationList, byte[] iccPublicExponent,
                                             int issuerModulusLength, byte[] iccDynamicData,
                                             BlockTransformer cryptoEngine )
    {

        // Same contract as createIssuerKey: any failure returns null. iccDynamicData may be null,
        // in which case nothing is appended to the hashed data.
        try
        {
            return new IccPublicKey( issuerModulus, iccModulus, iccRevocationList,
                                      iccPublicExponent, issuerModulusLength, iccDynamicData,
                                      cryptoEngine );
        }

        catch( Exception e )
        {
            return null;
        }

    }

}

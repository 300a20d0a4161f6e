/*
 * Parses a public-key certificate into fixed-offset fields and recovers the key through subclass
 * hooks, then runs every assessment and refuses to build the object if they fail. The layout is a
 * format byte, an algorithm indicator, signed data of a subclass-chosen length, a 2-byte
 * identifier, a 3-byte exponent, two flag bytes, a modulus-length byte and an sdk-data-length
 * byte. A 20-byte hash follows near the end, and the certificate's last byte closes it. Subclasses
 * fill recoveredModulus and supply the hashed bytes and two of the checks; every failure surfaces
 * as ReaderRuntimeException.
 */
package com.s.fh;

import com.zaldanix.assessment.AllAssessments;
import com.zaldanix.assessment.Assessment;
import com.s.fg.FlagNeg68Check;
import com.s.fg.FlagOneAltCheck;
import com.s.fg.FlagOneCheck;
import com.s.checks.FormatCheck;
import com.s.checks.HashCheck;
import com.s.checks.IdentifierCheck;
import com.s.fg.ParseCheck;
import com.s.operations.BlockTransformer;
import com.s.gq.ReaderRuntimeException;
import com.s.hs.InstanceCache;

/**
 * Key Base
 */
public abstract class KeyBase implements KeyMaterial
{
    /**
     * format byte
     */
    private byte[] formatByte;
    /**
     * algorithm indicator
     */
    protected final byte[] algorithmIndicator;
    /**
     * signed data
     */
    protected final byte[] signedData;
    /**
     * identifier
     */
    private byte[] identifier;
    /**
     * exponent
     */
    private byte[] exponent;
    /**
     * algorithm flag
     */
    private byte[] algorithmFlag;
    /**
     * hash algorithm
     */
    private byte[] hashAlgorithm;
    /**
     * modulus length byte
     */
    private byte[] modulusLengthByte;
    /**
     * modulus length
     */
    protected final int modulusLength;
    /**
     * sdk data length byte
     */
    private byte[] sdkDataLengthByte;
    /**
     * sdk data length
     */
    private int sdkDataLength;
    /**
     * sdk data
     */
    protected byte[] sdkData;
    /**
     * trailer hash
     */
    private byte[] trailerHash;
    /**
     * header length
     */
    private int headerLength = 1;
    /**
     * Version
     */
    private int version = 1;
    /**
     * Code tracker
     */
    protected InstanceCache tracker = InstanceCache.create( "ContactlessReaderSdk::core",
                                                         getClass().getSimpleName(),
                                                         "3.0.6" );
    /**
     * remainder bytes
     */
    protected final byte[] remainder;
    /**
     * total length
     */
    protected final int totalLength;
    /**
     * certificate
     */
    protected final byte[] certificate;
    /**
     * public exponent
     */
    protected final byte[] publicExponent;
    /**
     * extra data
     */
    protected final byte[] extraData;
    /**
     * crypto engine
     */
    private final BlockTransformer cryptoEngine;
    /**
     * recovered modulus
     */
    protected byte[] recoveredModulus;

    /**
     * @param issuerModulus         certificate data
     * @param iccModulus            source of the sdk data
     * @param iccRevocationList     remainder bytes
     * @param iccPublicExponent     public exponent
     * @param extraData             extra data appended to the hashed data
     * @param issuerModulusLength   total length
     * @param signedDataLength      signed data length
     * @param cryptoEngine          reference to utility object for doing cryptography
     */
    protected KeyBase( byte[] issuerModulus, byte[] iccModulus, byte[] iccRevocationList,
                          byte[] iccPublicExponent, byte[] extraData, int issuerModulusLength,
                          int signedDataLength, BlockTransformer cryptoEngine)
    {
        // This is compared with the assessment result, so construction fails only when that result
        // equals FALSE.
        Boolean log = Boolean.FALSE;
        try
        {
            // The hooks are called later from this constructor, so every field they read must be
            // assigned before loadModulus and assembleModulus run.
            remainder = iccRevocationList;
            totalLength = issuerModulusLength;
            certificate = issuerModulus;
            publicExponent = iccPublicExponent;
            this.extraData = extraData;
            this.cryptoEngine = cryptoEngine;

            formatByte = new byte[ 1 ];
            System.arraycopy( issuerModulus, 0, formatByte, 0, 1 );

            algorithmIndicator = new byte[ 1 ];
            System.arraycopy( issuerModulus, 1, algorithmIndicator, 0, 1 );

            // The subclass length shifts every later field. With a length of 4, the identifier
            // sits at offset 6, the exponent at 8, the flags at 11 and 12, and the modulus length
            // at 13.
            signedData = new byte[ signedDataLength ];
            System.arraycopy( issuerModulus, 2, signedData, 0, signedDataLength );

            identifier = new byte[ 2 ];
            System.arraycopy( issuerModulus, signedDataLength + 2, identifier, 0, 2 );

            exponent = new byte[ 3 ];
            System.arraycopy( issuerModulus, signedDataLength + 4, exponent, 0, 3 );

            algorithmFlag = new byte[ 1 ];
            System.arraycopy( issuerModulus, signedDataLength + 7, algorithmFlag, 0, 1 );

            hashAlgorithm = new byte[ 1 ];
            System.arraycopy( issuerModulus, signedDataLength + 8, hashAlgorithm, 0, 1 );

            modulusLengthByte = new byte[ 1 ];
            System.arraycopy( issuerModulus, signedDataLength + 9, modulusLengthByte, 0, 1 );
            // Masking with 0xff reads the length byte as 0 to 255 instead of a signed value, so
            // 0x80 gives 128.
            modulusLength = modulusLengthByte[ 0 ] & 0xff;

            sdkDataLengthByte = new byte[ 1 ];
            System.arraycopy( issuerModulus, signedDataLength + 10, sdkDataLengthByte, 0, 1 );
            sdkDataLength = sdkDataLengthByte[ 0 ] & 0xff;

            sdkData = new byte[ sdkDataLength ];

            // The sdk data comes from the start of the second array, not from the certificate, and
            // its length is taken from the certificate. The second array must hold at least that
            // many bytes.
            System.arraycopy( iccModulus, 0, sdkData, 0, sdkDataLength );

            // The hash takes bytes length-21 to length-2, which leaves the final byte for
            // FlagNeg68Check.
            int trailerHashIndex = issuerModulus.length - 21;
            trailerHash = new byte[ 20 ];
            System.arraycopy( issuerModulus, trailerHashIndex, trailerHash, 0, 20 );

            // This hook fills recoveredModulus. It runs before the checks, so a modulus that
            // cannot be copied fails construction before any assessment.
            loadModulus();

            AllAssessments allCheck = new AllAssessments();
            // HashCheck receives the subclass's hashed byte sequence together with the
            // certificate's trailer hash.
            allCheck.addAssessment( new HashCheck( assembleModulus(), trailerHash, cryptoEngine ) );

            allCheck.addAssessment( createAlgorithmCheck() );

            allCheck.addAssessment( new FormatCheck( formatByte[ 0 ] ) );

            allCheck.addAssessment( new FlagNeg68Check( issuerModulus[ issuerModulus.length - 1 ] ) );

            allCheck.addAssessment( createDataCheck() );

            allCheck.addAssessment( new ParseCheck( identifier ) );

            allCheck.addAssessment( new IdentifierCheck( identifier ) );

            allCheck.addAssessment( new FlagOneAltCheck( algorithmFlag[ 0 ] ) );

            allCheck.addAssessment( new FlagOneCheck( hashAlgorithm[ 0 ] ) );

            // Each assessment is added to one AllAssessments instance, and the combined result is
            // compared once.
            if ( log.equals( allCheck.performAssessment() ) )
            {
                throw new ReaderRuntimeException( "Assessment on Public Key Certificate failed" );
            }
        }

        catch ( Exception e )
        {
            // Every exception, including the ReaderRuntimeException raised just above or by a
            // hook, is wrapped here. A failed certificate therefore never yields an object.
            throw new ReaderRuntimeException( e );
        }
    }

    @Override
    public final byte[] getExponent()
    {
        // This is the 3-byte exponent field from the certificate, not the publicExponent array
        // passed to the constructor. The array itself is returned, not a copy.
        return exponent;
    }

    @Override
    public final byte[] getRecoveredModulus()
    {
        // This is the array filled by loadModulus, modulusLength bytes long.
        return recoveredModulus;
    }

    @Override
    public final byte[] getSdkData()
    {
        return sdkData;
    }

    @Override
    public final int getModulusLength()
    {
        return modulusLength;
    }

    /**
     * load modulus
     */
    protected abstract void loadModulus();

    /**
     * create algorithm check
     *
     * @return algorithm check
     */
    protected abstract Assessment<Boolean> createAlgorithmCheck();

    /**
     * Assemble the modulus
     *
     * @return modulus
     */
    protected abstract byte[] assembleModulus();

    /**
     * create data check
     *
     * @return data check
     */
    protected abstract Assessment<Boolean> createDataCheck();
}

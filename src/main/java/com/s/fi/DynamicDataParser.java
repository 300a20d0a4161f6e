/*
 * Splits a dynamic-data block whose first byte gives the header length into a header, a format
 * byte, an 8-byte accounts field and a 20-byte app field. position and dynamicLength are left at
 * the end of the parsed data so that a subclass can carry on parsing from there.
 */
package com.s.fi;

import com.s.ep.ByteBuffer2;
import com.s.gq.ReaderRuntimeException;
import com.s.hs.InstanceCache;

/**
 * Dynamic data parser
 */
public class DynamicDataParser implements DynamicDataSource
{
    /**
     * tag length a
     */
    private final int tagLengthA = 1;
    /**
     * tag length b
     */
    private final int tagLengthB = 1;
    /**
     * tag length c
     */
    private final int tagLengthC = 8;
    /**
     * tag length d
     */
    private final int tagLengthD = 20;
    /**
     * header data
     */
    private byte[] headerData;
    /**
     * format bits
     */
    private byte formatBits;
    /**
     * accounts data
     */
    private byte[] accountsData;
    /**
     * app data
     */
    private byte[] appData;
    /**
     * offset
     */
    protected int position;
    /**
     * dynamic length
     */
    protected int dynamicLength;
    /**
     * offset
     */
    private int offset = 14;
    /**
     * Code tracker
     */
    protected InstanceCache tracker = InstanceCache.create( "ContactlessReaderSdk::core",
                                                          getClass().getSimpleName(), "3.0.6" );

    /**
     * @param iccDynamicData icc dynamic data
     * @throws ProcessingException if parsing fails
     */
    public DynamicDataParser( byte[] iccDynamicData )
    {
        try
        {
            position = tagLengthA;
            // The minimum length is the header length plus 30. For example, a first byte of 4
            // requires at least 34 bytes.
            dynamicLength = iccDynamicData[ 0 ] + tagLengthA + tagLengthB + tagLengthC + tagLengthD;

            if ( iccDynamicData.length < dynamicLength )
            {
                throw new ReaderRuntimeException( "ICC Dynamic Data is having less then minimum length" );
            }

            ByteBuffer2 buffer = ByteBuffer2.wrap( iccDynamicData );

            // With a header length of 4, the header is bytes 1 to 4 and the format byte is byte 5.
            // The accounts field is bytes 6 to 13 and the app field is bytes 14 to 33.
            headerData = buffer.slice( position, ( position + iccDynamicData[ 0 ] ) ).toArray();
            formatBits = buffer.get( position + iccDynamicData[ 0 ] );
            // This skips the header and the format byte, so position becomes header length + 2.
            position = position + iccDynamicData[ 0 ] + tagLengthB;
            accountsData = buffer.slice( position, ( position + tagLengthC ) ).toArray();
            position = position + tagLengthC;
            appData = buffer.slice( position, ( position + tagLengthD ) ).toArray();
            // Position now equals dynamicLength, which is where ExtendedDynamicDataParser starts
            // reading.
            position = position + tagLengthD;

            buffer.clear();
        }

        catch ( Exception e )
        {
            // The short-length exception above and any index or null failure are both wrapped
            // here.
            throw new ReaderRuntimeException( e );
        }
    }

    @Override
    public final byte[] getHeaderData()
    {
        return headerData;
    }

    @Override
    public final byte getFormat()
    {
        // Only the top two bits are kept, so a format byte of 0x5A gives 0x40.
        return ( byte ) ( formatBits & 0xC0 );
    }

    @Override
    public final byte[] getAccountsData()
    {
        return accountsData;
    }

    @Override
    public final byte[] getAppData()
    {
        return appData;
    }


}

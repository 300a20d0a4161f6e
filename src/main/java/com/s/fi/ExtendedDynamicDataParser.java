/*
 * Extends the dynamic-data parse with five more fixed fields read after the app data: two of 4
 * bytes and three of 2 bytes. It relies on the parent constructor leaving position and
 * dynamicLength at the end of the base layout.
 */
package com.s.fi;

import com.s.ep.ByteBuffer2;
import com.s.gq.ReaderRuntimeException;

/**
 * Extended dynamic data parser
 */
public final class ExtendedDynamicDataParser extends DynamicDataParser implements DynamicDataFields
{
    /**
     * length c
     */
    private final int lengthC = 4;
    /**
     * length d
     */
    private final int lengthD = 4;
    /**
     * length e
     */
    private final int lengthE = 2;
    /**
     * length f
     */
    private final int lengthF = 2;
    /**
     * length g
     */
    private final int lengthG = 2;
    /**
     * field 1
     */
    private byte[] field1;
    /**
     * field 2
     */
    private byte[] field2;
    /**
     * field 3
     */
    private byte[] field3;
    /**
     * field 4
     */
    private byte[] field4;
    /**
     * field 5
     */
    private byte[] field5;

    /**
     * Constructor
     *
     * @param iccDynamicData    icc dynamic data
     *
     * @throws ProcessingException if parsing fails
     */
    public ExtendedDynamicDataParser( byte[] iccDynamicData )
    {
        // The parent runs first and fails by itself if the base layout is too short. Afterwards
        // position points just past the app field.
        super( iccDynamicData );

        // This adds 14 bytes, so a header length of 4 now requires 48 bytes in total.
        dynamicLength += ( lengthC + lengthD + lengthE + lengthF + lengthG );

        if ( iccDynamicData.length < dynamicLength )
        {
            // Unlike the parent, this constructor does not wrap its exceptions, so this one
            // propagates as it is.
            throw new ReaderRuntimeException( "ICC Dynamic Data is having less then minimum length" );
        }

        ByteBuffer2 buffer = ByteBuffer2.wrap( iccDynamicData );

        // With a header length of 4, field1 is bytes 34 to 37 and field2 is bytes 38 to 41.
        // field3, field4 and field5 are bytes 42 and 43, 44 and 45, and 46 and 47.
        field1 = buffer.slice( position, ( position + lengthC ) ).toArray();
        position = position + lengthC;
        field2 = buffer.slice( position, ( position + lengthD ) ).toArray();
        position = position + lengthD;
        field3 = buffer.slice( position, ( position + lengthE ) ).toArray();
        position = position + lengthE;
        field4 = buffer.slice( position, ( position + lengthF ) ).toArray();
        position = position + lengthF;
        // position is not advanced past field5, so it stays at the start of that field.
        field5 = buffer.slice( position, ( position + lengthG ) ).toArray();

        buffer.clear();
    }

    @Override
    public final byte[] getField1()
    {
        return field1;
    }

    @Override
    public final byte[] getField2()
    {
        return field2;
    }

    @Override
    public final byte[] getField3()
    {
        return field3;
    }

    @Override
    public final byte[] getField4()
    {
        return field4;
    }

    @Override
    public final byte[] getField5()
    {
        return field5;
    }
}

/*
 * Serializes DataObjectList maps of hex tag and value strings into BER-TLV bytes, either as one
 * flat TLV run or nested under a parent tag, with each list wrapped in its own item tag. Buffers
 * are sized in advance by tlvLength and lengthFieldSize, so every hex string must hold two
 * characters per byte. Separately, currentProcessId shares the static callCount and cachedPid to
 * reuse a cached process id between refreshes.
 */
package jcb.util;

import common.emv.configuration.DataObjectList;
import common.emv.util.BerTlv;
import common.emv.util.HexUtil;
import common.emv.util.Tag;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class BerTlvEncoder {

    /**
     * Incremented on every currentProcessId call and used to decide when the cached id is
     * refreshed.
     */
    public static int callCount;
    public static int cachedPid;

    public static byte[] encode( List<DataObjectList> objectLists, String parentTagHex, String itemTagHex ) {

        if ( objectLists == null )
            return null;

        int contentSize = 0;

        for ( DataObjectList objSet : objectLists ) {

            int vcLen = tlvLength( objSet );

            // Each item costs its tag bytes, a length field sized for its encoded content, and the
            // content itself.
            contentSize =
                    contentSize +
                            ( itemTagHex.length() / 2 ) +
                            lengthFieldSize( vcLen ) +
                            vcLen;
        }

        int headerSize =
                contentSize +
                        lengthFieldSize( contentSize ) +
                        parentTagHex.length() / 2;

        ByteBuffer buffer = ByteBuffer.allocate( headerSize );

        buffer.put( new Tag( HexUtil.decode( parentTagHex ) ).getBytes() );

        // Derive the content length from the space left after the tag,
        // trying each possible size of the length field in turn
        int remaining = buffer.remaining();

        // The content length is recovered by subtracting the length-field size from the space left
        // after the tag. For example, contentSize 200 leaves 202; 201 fails the one-byte test, and
        // 202 minus 2 gives 200, which fits in two bytes.
        if ( ( remaining - 1 ) < 0x7F )
            buffer.put( BerTlv.encodeLength( remaining - 1 ) );
        else if ( ( remaining - 2 ) <= 0xFF )
            buffer.put( BerTlv.encodeLength( remaining - 2 ) );
        else if ( ( remaining - 3 ) <= 0xFFFF )
            buffer.put( BerTlv.encodeLength( remaining - 3 ) );
        else if ( ( remaining - 4 ) <= 0xFFFFFF )
            buffer.put( BerTlv.encodeLength( remaining - 4 ) );
        else
            buffer.put( BerTlv.encodeLength( remaining - 5 ) );

        Tag itemTag = new Tag( HexUtil.decode( itemTagHex ) );

        for ( DataObjectList objSet : objectLists ) {
            // This must produce exactly tlvLength(objSet) bytes, or the pre-sized buffer overflows
            // or leaves trailing zeros.
            byte[] vc = encode( objSet );
            buffer.put( itemTag.getBytes() );
            buffer.put( BerTlv.encodeLength( vc.length ) );
            buffer.put( vc );
        }

        return buffer.array();
    }

    public static int tlvLength( DataObjectList objSet ) {

        int size = 0;

        for ( Map.Entry<String, String> tlv : objSet.entrySet() ) {

            int tagLen = tlv.getKey().length() / 2;
            int valLen = tlv.getValue().length() / 2;

            // For example, a two-byte tag with a six-byte value adds 2 + 1 + 6 = 9.
            size += tagLen + lengthFieldSize( valLen ) + valLen;
        }

        return size;
    }

    public static byte[] encode( DataObjectList objSet ) {

        if ( objSet == null )
            return null;

        ByteBuffer buffer = ByteBuffer.allocate( tlvLength( objSet ) );

        for ( Map.Entry<String, String> tlv : objSet.entrySet() ) {

            Tag tag = new Tag( HexUtil.decode( tlv.getKey() ) );
            byte[] valueBytes = HexUtil.decode( tlv.getValue() );

            buffer.put( tag.getBytes() );
            buffer.put( BerTlv.encodeLength( valueBytes.length ) );
            buffer.put( valueBytes );
        }

        return buffer.array();
    }

    public static int currentProcessId() {
        int observedCallCount = callCount;
        // The pid is read from the system when the remainder is zero, which includes the first
        // call at count zero, so cachedPid is set before any call reuses it.
        int roundIndex = observedCallCount % 6934004;
        callCount = observedCallCount + 1;

        if ( roundIndex != 0 ) {
            return cachedPid;
        }

        return cachedPid = android.os.Process.myPid();
    }

    public static int lengthFieldSize( int valLen ) {

        // For example, 126 needs one byte, while 127 and 200 need two, and 300 needs three.
        if ( valLen < 0x7F )
            return 1;
        else if ( valLen <= 0xFF )
            return 2;
        else if ( valLen <= 0xFFFF )
            return 3;
        else if ( valLen <= 0xFFFFFF )
            return 4;

        return 5;
    }
}

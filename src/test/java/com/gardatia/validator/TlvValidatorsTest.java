package com.gardatia.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.junit.Test;

/** The TLV field validators. */
public class TlvValidatorsTest {

    private static Tlv tlv(int length) {
        return new Tlv("94", new byte[length]);
    }

    @Test
    public void lengthsAndContentAreChecked() {
        LengthMultipleValidator multiple = new LengthMultipleValidator();
        assertTrue(multiple.validate(tlv(8)));
        assertFalse(multiple.validate(tlv(6)));
        assertFalse(multiple.validate(tlv(0)));

        LengthRangeValidator range = new LengthRangeValidator(new IntRange(1, 4));
        assertTrue(range.validate(tlv(4)));
        assertFalse(range.validate(tlv(5)));

        // A field passes when its optional check passes and it has content.
        assertTrue(new TlvFieldValidator(null, "AFL").validate(tlv(8)));
        assertFalse(new TlvFieldValidator(null, "AFL").validate(new Tlv("94")));
        assertFalse(new TlvFieldValidator(multiple, "AFL").validate(tlv(6)));
    }
}

package com.app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayloadLengthValidatorTest {

    @Test
    public void acceptsHeaderPlusWholeBlocksUpTo24() {
        PayloadLengthValidator validator = new PayloadLengthValidator();
        assertTrue(validator.validate(new byte[8]));
        assertTrue(validator.validate(new byte[8 + 3 * 10]));
        assertTrue(validator.validate(new byte[8 + 24 * 10]));
        assertFalse(validator.validate(new byte[8 + 25 * 10]));
        assertFalse(validator.validate(new byte[37]));
        assertFalse(validator.validate(new byte[7]));
    }
}

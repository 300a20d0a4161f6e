package com.s.hu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.s.model.DataElement;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// The format rules of configured data elements ("AN2-8", "n3", "cn", "b2", pairs "2:4").
public class ValidatorFactoryTest {

    private static DataElement text(String value) {
        return new DataElement("Label", 0x50, null, value.getBytes(StandardCharsets.ISO_8859_1), false);
    }

    private static DataElement bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return new DataElement("Amount", 0x9F02, null, data, false);
    }

    private static String rejection(Validator validator, DataElement element) {
        try {
            validator.validate(element);
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        fail("accepted");
        return null;
    }

    @Test
    public void anAlphanumericRangeAcceptsLettersAndDigitsOfItsLengths() {
        ValidatorChain chain = ValidatorFactory.fromFormat("AN2-8");

        chain.validate(text("AB12"));
        assertEquals("Data configured for Label is incorrect. Data should strictly contain only alphanumeric characters",
                rejection(chain, text("AB-1")));
        rejection(chain, text("A"));
        rejection(chain, text("ABCDEFGHI"));
    }

    @Test
    public void numericRulesCountDigits() {
        // n3 is odd and fixed: the leading pad digit of 0123 is dropped.
        ValidatorFactory.fromFormat("n3").validate(bytes(0x01, 0x23));
        rejection(ValidatorFactory.fromFormat("n3"), bytes(0x12, 0x34));
        // cn drops the F padding before counting.
        ValidatorFactory.fromFormat("cn4").validate(bytes(0x12, 0x34, 0xFF));
        rejection(ValidatorFactory.fromFormat("cn4"), bytes(0x12, 0x3A));
        // A pair rule takes only its two lengths.
        ValidatorFactory.fromFormat("n2:6").validate(bytes(0x12, 0x34, 0x56));
        rejection(ValidatorFactory.fromFormat("n2:6"), bytes(0x12, 0x34));
    }

    @Test
    public void binaryAndSpecialCharacterRules() {
        assertEquals("Data configured for Amount is incorrect. Expected length of the data must be between 2 and 2 but"
                + " received Length = 3", rejection(ValidatorFactory.fromFormat("b2"), bytes(1, 2, 3)));
        ValidatorFactory.fromFormat("ans1-4").validate(text("a-Z!"));
        assertEquals("Data configured for Label is incorrect. Data should not be empty.",
                rejection(ValidatorFactory.fromFormat("ans1-4"), text("")));
        rejection(ValidatorFactory.fromFormat("ans1-4"), bytes(0x41, 0x80));
        try {
            ValidatorFactory.fromFormat("x2");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Incorrect format", e.getMessage());
        }
    }

    @Test
    public void aChainChecksTheTemplateAndTheMultiple() {
        DataElement template = new DataElement("Record", 0x70, null, new byte[0], false);
        DataElement inRecord = new DataElement("Track", 0x57, template, new byte[4], false);
        ValidatorChain chain = new ValidatorChain()
                .addRule(new ParentTemplateValidator(Arrays.asList(0x70, 0x77)))
                .addRule(new MultipleValidator(2));

        chain.validate(inRecord);
        assertEquals("Incorrect Enclosing Parent Template",
                rejection(chain, new DataElement("Track", 0x57, bytes(), new byte[4], false)));
        rejection(chain, new DataElement("Track", 0x57, template, new byte[3], false));
    }
}

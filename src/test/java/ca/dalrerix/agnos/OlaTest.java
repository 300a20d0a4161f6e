package ca.dalrerix.agnos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ca.dalrerix.agnos.impl.ola.types.OlaLanguage;

import org.junit.Test;

public class OlaTest {

    @Test
    public void looksUpLanguagesByCodeAndHandsOutCopies() {
        assertEquals(OlaLanguage.FR, OlaLanguage.Companion.FromString("fr"));
        assertNull(OlaLanguage.Companion.FromString("de"));
        char[] chars = OlaLanguage.EN.asChars();
        chars[0] = 'x';
        assertArrayEquals(new char[]{'e', 'n'}, OlaLanguage.EN.asChars());
    }
}

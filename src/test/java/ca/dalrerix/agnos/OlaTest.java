package ca.dalrerix.agnos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import ca.dalrerix.agnos.impl.ola.types.OlaLanguage;
import ca.dalrerix.agnos.sdk.ola.utils.Holders;

import org.junit.Test;

public class OlaTest {

    @Test
    public void languagesAndHolders() {
        assertEquals(OlaLanguage.FR, OlaLanguage.Companion.FromString("fr"));
        assertNull(OlaLanguage.Companion.FromString("de"));
        char[] chars = OlaLanguage.EN.asChars();
        chars[0] = 'x';
        assertArrayEquals(new char[]{'e', 'n'}, OlaLanguage.EN.asChars());

        Holders.RawIntHolder count = new Holders.RawIntHolder(3);
        count.set(7);
        assertEquals(Integer.valueOf(7), count.get());
        Holders.SingleObjectHolder<String> text = new Holders.SingleObjectHolder<>(null);
        assertNull(text.get());
        text.set("a");
        assertEquals("a", text.get());
        assertFalse(new Holders.RawBoolHolder(false).get());
    }
}

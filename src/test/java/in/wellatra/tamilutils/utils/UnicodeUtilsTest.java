/*
 * Plain JUnit checks of UnicodeUtils' converters on fixed Tamil input and of how they treat null.
 */
package in.wellatra.tamilutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UnicodeUtilsTest {

    @Test
    public void convertersTurnTamilIntoGlyphsWithTwoPartVowelsAroundTheConsonant() {
        // tsc2unicode is expected to give the same output as unicode2tsc for this input.
        assertEquals("¦¸¡ìÌ", UnicodeUtils.tsc2unicode("கொக்கு"));
        assertEquals("¦¸¡ìÌ", UnicodeUtils.unicode2tsc("கொக்கு"));
        // The split spelling of the o sign gives the same glyphs.
        assertEquals("¦¸¡ìÌ", UnicodeUtils.unicode2tsc("க\u0bc6\u0bbeக்கு"));
        assertEquals("ªè£è¢°", UnicodeUtils.unicode2tab("கொக்கு"));
    }

    @Test
    public void unicode2tabKeepsTheLongIiOfRaApartFromItsAa() {
        // unicode2tab must give different outputs for ரா and ரீ.
        assertEquals("ó£", UnicodeUtils.unicode2tab("ரா"));
        assertEquals("£¦", UnicodeUtils.unicode2tab("ரீ"));
    }

    @Test
    public void nullInputAndNullPatternsPassThrough() {
        // Null input passes through tsc2unicode and a null replacement leaves myReplace's input
        // unchanged, while unicode2tsc below throws instead.
        assertNull(UnicodeUtils.tsc2unicode(null));
        assertEquals("abc", UnicodeUtils.myReplace("abc", "b", null));
        assertEquals("axc", UnicodeUtils.myReplace("abc", "b", "x"));
    }

    @Test(expected = NullPointerException.class)
    public void unicode2tscRejectsNull() {
        UnicodeUtils.unicode2tsc(null);
    }
}

/*
 * Pins the input checks and number helpers of MatchUtils: which e-mail texts pass, the
 * digits-and-commas filter, fixed-length random digit strings, and half-up rounding to a scale.
 * The plain Application in Config keeps the app's own application class from being started for
 * these tests.
 */
package com.joe.ricepon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MatchUtilsTest {

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        assertTrue(MatchUtils.isEmail("a.b+c@mail.example.com"));
        // A domain without a dot is refused, as are a space in the name, an empty name and empty
        // text.
        assertFalse(MatchUtils.isEmail("ab@example"));
        assertFalse(MatchUtils.isEmail("a b@example.com"));
        assertFalse(MatchUtils.isEmail("@example.com"));
        assertFalse(MatchUtils.isEmail(""));
    }

    /** The module filter lets through only digits and commas; an empty chunk (a deletion) passes. */
    @Test
    public void splitNumberTakesOnlyDigitsAndCommas() {
        assertTrue(MatchUtils.isSplitNumber("1,3,15"));
        assertTrue(MatchUtils.isSplitNumber(""));
        // A semicolon or a letter fails even between digits.
        assertFalse(MatchUtils.isSplitNumber("1;3"));
        assertFalse(MatchUtils.isSplitNumber("a"));
    }

    /** The booking links put fixed-width random fields side by side. */
    @Test
    public void randomIsExactlyThatManyDigits() {
        assertTrue(MatchUtils.getRandom(12).matches("[0-9]{12}"));
        // Zero length gives empty text, not null.
        assertEquals("", MatchUtils.getRandom(0));
    }

    @Test
    public void scaleRoundsHalfUp() {
        // 12.0 at scale 0 prints as 12, with no trailing .0.
        assertEquals("12", MatchUtils.getscale(12.0, 0).toString());
        // Half up: 2.345 gives 2.35 and 2.5 gives 3, where half-to-even would give 2.34 and 2.
        assertEquals("2.35", MatchUtils.getscale(2.345, 2).toString());
        assertEquals("3", MatchUtils.getscale(2.5, 0).toString());
    }
}

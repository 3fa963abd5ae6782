/*
 * Round-trips date-time text through TimeUtils: parsing with and without seconds, formatting back
 * with the default and the no-seconds pattern, the clock-only string, and what unparsable or null
 * input gives.
 */
package com.joe.ricepon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilsTest {

    @Test
    public void formatsAndParsesDateTimeWithSeconds() {
        Date date = TimeUtils.StrToDate("2024-03-05 07:08:09");
        assertEquals("2024-03-05 07:08:09", TimeUtils.getTime(date.getTime()));
        // ConverToString keeps only the hour and minute.
        assertEquals("07:08", TimeUtils.ConverToString(date));
    }

    @Test
    public void parsesDateTimeWithoutSeconds() {
        Date date = TimeUtils.StrToDate("2024-03-05 07:08");
        // Missing seconds parse as zero.
        assertEquals("2024-03-05 07:08:00", TimeUtils.getTime(date.getTime()));
        assertEquals("2024-03-05 07:08", TimeUtils.getTime(date.getTime(), TimeUtils.DEFAULT_DATE_NOT_SECOND));
    }

    @Test
    public void unparsableTextGivesNoDateAndZeroSeconds() {
        assertNull(TimeUtils.StrToDate("05/03/2024"));
        assertNull(TimeUtils.StrToDate(""));
        // Unparsable text gives 0 seconds rather than an exception.
        assertEquals(0, TimeUtils.getSecondsFromDate("soon"));
        assertEquals("", TimeUtils.ConverToString(null));
    }

    @Test
    public void secondsAreEpochSeconds() {
        long millis = TimeUtils.StrToDate("2024-03-05 07:08:09").getTime();
        // Both calls must read the text in the same time zone, or the epoch seconds would differ
        // by the zone offset.
        assertEquals(millis / 1000, TimeUtils.getSecondsFromDate("2024-03-05 07:08:09"));
    }
}

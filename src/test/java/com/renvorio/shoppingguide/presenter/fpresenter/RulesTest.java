/*
 * Plain JUnit tests, with no Robolectric, of three helpers: number formatting, reading start times
 * and comparing versions.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvorio.shoppingguide.util.date.TimeUtil;
import com.renvorio.shoppingguide.util.format.FormatUtil;

import org.junit.Test;

import java.util.TimeZone;

/**
 * The rules the rows and the update check rest on.
 */
public class RulesTest {

    @Test
    public void numbersDropTrailingZerosAndCountInTenThousandsFromTenThousandOn() {
        // Trailing zeros are dropped, so 29.90 gives "29.9" and 59.0 gives "59". Below 10000 a
        // number stays as it is; from 10000 on it counts in 万, so 12000 / 10000 = 1.2 gives "1.2万"
        // and exactly 10000 gives "1万".
        assertEquals("29.9", FormatUtil.formatNumber(29.90));
        assertEquals("59", FormatUtil.formatNumber(59.0));
        assertEquals("9999", FormatUtil.formatNumber(9999));
        assertEquals("1.2万", FormatUtil.formatNumber(12000));
        assertEquals("1万", FormatUtil.formatNumber(10000));
    }

    @Test
    public void startTimesAreReadAsSecondsInTheDeviceTimeZone() {
        // getOffset(0) is the default zone's offset at the epoch in milliseconds, divided here
        // into seconds. 01:01:01 local time is 3661 s after local midnight, so the epoch value is
        // 3661 minus the offset; at UTC+8 that is 3661 − 28800 = −25139.
        long offset = TimeZone.getDefault().getOffset(0) / 1000;
        assertEquals(3661 - offset, TimeUtil.toTimestamp("1970-01-01 01:01:01"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 > 9 makes 1.10.0 newer than 1.9.2. A missing part counts
        // as 0, so 1.0.1 beats 1.0, while 1.0.0 equals 1.0 and is not newer.
        assertTrue(PersonalPresenterImpl.isNewer("1.10.0", "1.9.2"));
        assertTrue(PersonalPresenterImpl.isNewer("1.0.1", "1.0"));
        assertFalse(PersonalPresenterImpl.isNewer("1.0.0", "1.0"));
        assertFalse(PersonalPresenterImpl.isNewer("0.9.9", "1.0.0"));
    }
}

/*
 * Checks the text and time helpers. The text side covers number rounding and percentages, click
 * counts, file sizes, clock strings and seconds, download status names and the vid taken from a
 * URL. The time side covers the stored install time, adding seconds to a clock time, and where a
 * time range stands against now.
 */
package com.baidu.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.video.cache.name.Md5FileName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextAndTimeUtilTest {

    @Test
    public void textContentFormatsNumbersSizesAndTimes() {
        // Halves round away from zero, so 2.5 gives 3 and -2.5 gives -3; an empty string gives 0.
        assertEquals(3, TextContentUtil.get4s5r("2.5"));
        assertEquals(-3, TextContentUtil.get4s5r("-2.5"));
        assertEquals(0, TextContentUtil.get4s5r(""));
        // One decimal place, so 1 of 3 is 33.3; a zero total counts as 100 and a negative count as
        // 0.
        assertEquals(33.3, TextContentUtil.getBaifenbi(1, 3), 0.0);
        assertEquals(100.0, TextContentUtil.getBaifenbi(5, 0), 0.0);
        assertEquals(0.0, TextContentUtil.getBaifenbi(-2, 10), 0.0);
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma as the decimal separator
        try {
            // The result is still 33.3, so the rounding does not depend on the locale's separator.
            assertEquals(33.3, TextContentUtil.getBaifenbi(1, 3), 0.0);
        } finally {
            Locale.setDefault(given);
        }
        assertEquals("9999 次", TextContentUtil.getDianji(9999));
        // Counts from 10000 up are shown in units of ten thousand with the remainder dropped, so
        // 25999 gives 2.
        assertEquals("2 万次", TextContentUtil.getDianji(25999));
        assertEquals("512.0 B", TextContentUtil.getFileSize(512));
        // Sizes step by 1024, so 1536 bytes is 1.5 KB.
        assertEquals("1.5 KB", TextContentUtil.getFileSize(1536));
        assertEquals("2.0 MB", TextContentUtil.getFileSize(2 * 1024 * 1024));
        assertEquals("1.0 GB", TextContentUtil.getFileSize(1024.0 * 1024 * 1024));
        // 1 × 3600 + 2 × 60 + 3 = 3723; a string with only two fields gives 0.
        assertEquals(3723, TextContentUtil.getTime("01:02:03"));
        assertEquals(0, TextContentUtil.getTime("02:03"));
        assertEquals("01:02:05", TextContentUtil.getTime(3725));
        assertEquals("00:00:09", TextContentUtil.getTime(9));
        assertEquals("00:00:04", TextContentUtil.getTimes("1.5,2.4"));
        assertEquals("下载中", TextContentUtil.getStatus(4));
        assertEquals("下载完成", TextContentUtil.getStatus(16));
        // A code outside the known ones reads as the waiting status.
        assertEquals("等待中", TextContentUtil.getStatus(99));
    }

    @Test
    public void vidFromUrlIsTheLastElevenCharactersOfTheHashedName() {
        String name = new Md5FileName().getName("http://example.com/v.mp4");
        String vid = TextContentUtil.getVidFromUrl("http://example.com/v.mp4");
        assertEquals(11, vid.length());
        assertTrue(name.matches("[0-9a-z]+"));
        // The vid is the last 11 characters of the lowercase hashed file name.
        assertEquals(name.substring(name.length() - 11), vid);
    }

    @Test
    public void installTimeIsStoredOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        TimeUtil.init(context);
        // The first init writes a positive time under "Install_time" in the "PlayerInfo"
        // preferences. A value already stored is kept by later inits, as 1234 shows.
        long first = context.getSharedPreferences("PlayerInfo", Context.MODE_PRIVATE).getLong("Install_time", 0);
        assertTrue(first > 0);
        assertEquals(first, TimeUtil.getInstallTime());
        context.getSharedPreferences("PlayerInfo", Context.MODE_PRIVATE).edit().putLong("Install_time", 1234L).commit();
        TimeUtil.init(context);
        assertEquals(1234L, TimeUtil.getInstallTime());
    }

    @Test
    public void timeConversionsCarryAndWrap() throws Exception {
        assertEquals(3723, TimeUtil.hMSToS("01:02:03"));
        assertEquals(0, TimeUtil.hMSToS("01:02"));
        assertEquals(0, TimeUtil.hMSToS("aa:02:03"));
        assertEquals("01:02:03", TimeUtil.sToHMS(3723));
        // Hours are not capped at 24 when formatting, so 360000 seconds is 100 hours.
        assertEquals("100:00:00", TimeUtil.sToHMS(360000));
        // Adding seconds wraps past midnight: 23:59:50 plus 20 is 00:00:10. Adding 70 seconds
        // carries through minutes and hours, giving 10:01:05.
        assertEquals("00:00:10", TimeUtil.hebingTime("23:59:50", "20"));
        assertEquals("10:01:05", TimeUtil.hebingTime("09:59:55", "70"));
        assertEquals("", TimeUtil.hebingTime("", "20"));
        long millis = TimeUtil.getTime("yyyyMMddHHmm", "202401021530");
        assertEquals("202401021530", TimeUtil.getBackTime(millis));
        // getBackTime gives the same text whether it is given milliseconds or seconds.
        assertEquals("202401021530", TimeUtil.getBackTime(millis / 1000));
    }

    @Test
    public void liveTypeAndOneDayFollowTheClock() {
        long now = System.currentTimeMillis() / 1000;
        // A range wholly past is HUIKAN, one containing now is ZHIBO, and one wholly ahead is
        // YUYUE.
        assertEquals(TimeUtil.HUIKAN, TimeUtil.getLiveType(now - 200, now - 100));
        assertEquals(TimeUtil.ZHIBO, TimeUtil.getLiveType(now - 100, now + 100));
        assertEquals(TimeUtil.YUYUE, TimeUtil.getLiveType(now + 100, now + 200));
        // A time 25 hours ago counts as a day passed; one 23 hours ago does not.
        assertTrue(TimeUtil.isOneDay(System.currentTimeMillis() - 25 * 3600 * 1000L));
        assertFalse(TimeUtil.isOneDay(System.currentTimeMillis() - 23 * 3600 * 1000L));
    }
}

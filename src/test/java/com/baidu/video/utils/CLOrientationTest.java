/*
 * Checks how CLOrientation turns raw sensor angles into the four screen rotations. It reports each
 * new rotation once to its callback and ignores angles between buckets. It stays quiet while
 * locked or while system auto-rotate is off, and it sets the activity's requested orientation on
 * lock and unlock.
 */
package com.baidu.video.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CLOrientationTest {
    private Activity activity;
    private final List<Integer> reported = new ArrayList<>();
    private CLOrientation orientation;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Auto-rotate is switched on before each test, because with it off no rotation is
        // reported.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        orientation = new CLOrientation(activity, reported::add);
    }

    @Test
    public void anglesFallIntoBucketsAndEachChangeIsReportedOnce() {
        // 355 and 5 both fall in the 0 bucket, so 0 is reported once; 85 and 95 likewise give a
        // single 90.
        orientation.onOrientationChanged(355);
        orientation.onOrientationChanged(5);
        orientation.onOrientationChanged(85);
        orientation.onOrientationChanged(95);
        orientation.onOrientationChanged(45);   // between buckets: keeps 90
        orientation.onOrientationChanged(185);
        orientation.onOrientationChanged(265);
        assertEquals(List.of(0, 90, 180, 270), reported);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void lockPinsTheShownOrientationAndSilencesReports() {
        orientation.setIsLock(true);
        // Locking pins the orientation the activity is showing, portrait here, and unlocking hands
        // the choice back to the system.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        orientation.onOrientationChanged(90);
        assertEquals(List.of(), reported);
        orientation.setIsLock(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        orientation.onOrientationChanged(90);   // same bucket as while locked: no report
        orientation.onOrientationChanged(180);
        assertEquals(List.of(180), reported);
    }

    @Test
    public void autoRotateOffSuppressesReports() {
        // Turning auto-rotate off after construction still silences reports, so the setting is
        // read as angles arrive, not only once.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        orientation.onOrientationChanged(90);
        orientation.onOrientationChanged(180);
        assertEquals(List.of(), reported);
    }
}

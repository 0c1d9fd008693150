/*
 * Checks that ToastUtil keeps a single Toast. Later calls change its text and duration instead of
 * making another, and only cancelToast makes the next call build a new one.
 */
package com.baidu.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void oneToastIsReusedUntilCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.show(context, "first");
        Toast first = ShadowToast.getLatestToast();
        ToastUtil.showLong(context, "second");
        // showLong reuses the toast from show and switches its duration to long.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, first.getDuration());
        ToastUtil.cancelToast();
        ToastUtil.show(context, "third");
        // After cancelling, a different Toast object carries the new text.
        assertNotSame(first, ShadowToast.getLatestToast());
        assertEquals("third", ShadowToast.getTextOfLatestToast());
    }
}

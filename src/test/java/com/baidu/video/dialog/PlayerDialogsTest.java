/*
 * Checks the two player choice dialogs. Each one marks the option whose index it was given,
 * reports the index of a tapped option to its listener, and moves the selection there, leaving
 * only that option selected.
 */
package com.baidu.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.example.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {

    @Test
    public void screenModeDialogSelectsGivenModeAndReportsTap() {
        List<Integer> reported = new ArrayList<>();
        // Index 1 selects the second of the three screen options, and the dialog sits at the
        // bottom of its window.
        PlayerScreenModeDialog dialog = new PlayerScreenModeDialog(RuntimeEnvironment.getApplication(), 1)
                .setListener(reported::add);
        dialog.show();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        View one = dialog.findViewById(R.id.tvScreen1), two = dialog.findViewById(R.id.tvScreen2),
                three = dialog.findViewById(R.id.tvScreen3);
        assertTrue(two.isSelected());
        three.performClick();
        // The third option reports index 2.
        assertEquals(List.of(2), reported);
        assertTrue(three.isSelected());
        assertFalse(one.isSelected() || two.isSelected());
    }

    @Test
    public void speedDialogSelectsGivenSpeedAndReportsTap() {
        List<Integer> reported = new ArrayList<>();
        // Speed index 3 selects the tvPlaySpeed20 view, and tapping tvPlaySpeed05 reports index 0.
        PlayerSpeedDialog dialog = new PlayerSpeedDialog(RuntimeEnvironment.getApplication(), 3)
                .setListener(reported::add);
        dialog.show();
        View s05 = dialog.findViewById(R.id.tvPlaySpeed05), s20 = dialog.findViewById(R.id.tvPlaySpeed20);
        assertTrue(s20.isSelected());
        s05.performClick();
        assertEquals(List.of(0), reported);
        assertTrue(s05.isSelected());
        assertFalse(s20.isSelected());
    }
}

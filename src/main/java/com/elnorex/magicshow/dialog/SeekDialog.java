/*
 * Maps a min..max range onto a SeekBar, which counts from 0, by shifting by min in both
 * directions. Subclasses receive only user-made changes through onValueChanged.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnorex.magicshow.R;

/**
 * A titled seek bar over the range min..max, starting at value.
 */
abstract class SeekDialog extends PopupDialog {

    SeekDialog(Context context, String title, int min, int max, int value) {
        super(context, R.layout.dialog_cam_seek);
        ((TextView) findViewById(R.id.tvSeekTitle)).setText(title);
        SeekBar seekBar = findViewById(R.id.sbSeek);
        // Progress starts at 0, so the range is shifted. With min 2, max 10 and value 5, the bar
        // gets max 8 and progress 3, and a user move to progress 6 reports 8.
        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);
        // When max equals min there is nothing to choose, so the bar is disabled.
        seekBar.setEnabled(max > min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Code-driven progress changes are ignored, so only user moves reach
                // onValueChanged.
                if (fromUser) {
                    onValueChanged(progress + min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    abstract void onValueChanged(int value);
}

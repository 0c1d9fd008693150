/*
 * Turns raw tilt readings into one of four screen angles and, when that angle changes while the
 * user may rotate, releases the activity's requested orientation and tells the listener. setIsLock
 * either pins the activity to its current portrait or landscape orientation or releases it again
 * when system auto-rotate is on. setIsLock and the sensor callback share the lock flag and the
 * last angle. Callbacks arrive only after the inherited enable() is called.
 */
package com.baidu.video.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.OrientationEventListener;
import android.view.Surface;

public class CLOrientation extends OrientationEventListener {

	private Activity mActivity;
	private CLOrientationDetectorListener listener;
	private boolean mIsLock = false;
	/**
	 * Last snapped angle. It starts as unknown and goes back to unknown on an unknown reading, so
	 * the first valid reading after that counts as a change.
	 */
	private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;

	public CLOrientation(Activity activity,
			CLOrientationDetectorListener listener) {
		super(activity);
		this.mActivity = activity;
		this.listener = listener;
	}

	private void lockScreen() {
		if (mIsLock) {
			int oritation = mActivity.getResources().getConfiguration().orientation;
			// In landscape only display rotations 90 and 270 are pinned, and any other rotation
			// leaves the requested orientation as it was.
			if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
				if (getDisplayRotation() == 90) {// 屏幕向右转平横屏幕(home键在右边)
					mActivity
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (getDisplayRotation() == 270) {// 屏幕向左转平横屏幕(home键在左边)
					mActivity
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
				mActivity
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			try {
				// Unlocking releases the orientation only when system auto-rotate is on; otherwise
				// the activity keeps its pinned value.
				if (Settings.System.getInt(mActivity.getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION) == 1) {
					mActivity
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			} catch (SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注意区分获得的是屏幕此时的方向还是屏幕的转动角度，因为当你固定了屏幕的方向时，你的屏幕可能还是会处于 = 90的状态，
	 * 却是竖屏。
	 */

	public int getDisplayRotation() {
		int rotation = mActivity.getWindowManager().getDefaultDisplay()
				.getRotation();
		switch (rotation) {
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return 270;
		default:
			return 0;
		}
	}

	public boolean isLandscape() {
		int oritation = mActivity.getResources().getConfiguration().orientation;
		return oritation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}

		int preOrientation = mOrientation;

		if (orientation == ORIENTATION_UNKNOWN) {
			mOrientation = ORIENTATION_UNKNOWN;
			return;
		} else if (!(orientation <= 350 && orientation >= 10)) {
			mOrientation = 0;
		} else if (orientation > 80 && orientation < 100) {
			mOrientation = 90;
		} else if (orientation > 170 && orientation < 190) {
			mOrientation = 180;
		} else if (orientation > 260 && orientation < 280) {
			mOrientation = 270;
		}

		// While locked the angle is still tracked but nothing is notified. A missing auto-rotate
		// setting is logged and treated as on.
		if (mIsLock) {
			return;
		} else {
			try {
				if (Settings.System.getInt(mActivity.getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION) == 0) {
					return;
				}
			} catch (SettingNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (preOrientation != mOrientation) {
			mActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			// The listener is called with no null check, so the constructor must receive a
			// non-null one.
			listener.onOrientationChanged(mOrientation);
		}
	}

	public interface CLOrientationDetectorListener {
		public void onOrientationChanged(int orientation);
	}

	public void setIsLock(boolean IsLock) {
		this.mIsLock = IsLock;
		lockScreen();
	}

}

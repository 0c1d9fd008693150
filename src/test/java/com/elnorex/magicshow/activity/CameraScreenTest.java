/*
 * Exercises the main camera screen under Robolectric, with a shadowed Camera whose takePicture
 * returns a real 8 by 8 JPEG of one colour, so saving, filtering and thumbnails work on real image
 * bytes. setUp releases the camera holder and the controller singleton and moves the clock on by a
 * day count that grows with each test. It also grants camera and storage permissions, marks the
 * user as not new and gives media a duration so the shutter sound can prepare. The static helpers
 * are shared with CameraPagesTest, and each drains the main looper after acting so assertions see
 * posted work. Tests cover the permission prompt, timed photos, recording, the filter panel,
 * camera controls, gestures, gallery import, the save paywall and double-back exit.
 */
package com.elnorex.magicshow.activity;

import static com.norvedex.net.TestServer.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.elnorex.magicshow.R;
import com.elnorex.magicshow.camera.CameraController;
import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.dialog.*;
import com.norvedex.net.TestServer;
import com.norvedex.net.util.SharePreferenceUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.JpegCamera.class)
public class CameraScreenTest {
    /**
     * Opaque ARGB with red 0xC0, green 0x60 and blue 0x30; the gray-filter test checks the saved
     * pixel for a gray near 0x7b.
     */
    static final int COLOR = 0xFFC06030;
    /**
     * Static, so it keeps growing across tests in the same JVM, including CameraPagesTest, which
     * increments it too.
     */
    static int runs;
    private final Application app = RuntimeEnvironment.getApplication();

    // the device stand-in: its picture is a real JPEG of one colour
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera being shadowed, handed back to the callback as the camera that took the
         * picture.
         */
        @RealObject Camera real;

        /**
         * Only the jpeg callback is called, at once on the calling thread; the shutter and raw
         * callbacks are ignored.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(), real);
        }
    }

    /**
     * Fills 64 pixels with COLOR and compresses at quality 100; JPEG is lossy, so decoded pixels
     * come out near COLOR but not equal to it, which is why the assertions use tolerances.
     */
    static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[64];
        Arrays.fill(pixels, COLOR);
        bitmap.setPixels(pixels, 0, 8, 0, 0, 8, 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Before
    public void setUp() {
        // Clears the static camera and controller left by the previous test, so each test opens
        // its own.
        CameraHolder.release(true);
        CameraController.releaseInstance();
        ShadowSystemClock.advanceBy(Duration.ofDays(++runs)); // past the last test's shutter click
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A user who is not new gets no guide dialog from start() unless the test sets the flag
        // back to true.
        SharePreferenceUtils.put("is_new_user", false);
        // Every source reports a 10-second duration and zero preparation delay, which lets the
        // shutter MediaPlayer prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /**
     * Builds and resumes a camera screen, then drains the main looper so work posted at startup
     * has run.
     */
    static CameraActivity start() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs only tasks already due; delayed tasks need idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due, for example
        // one 2000 ms step of the photo timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The most recently shown dialog, AlertDialogs included.
     */
    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Text of the most recent toast, or null when none was shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Expects the latest dialog to be an androidx AlertDialog; button is a DialogInterface
     * constant such as BUTTON_NEGATIVE.
     */
    static void answer(int button) {
        ((androidx.appcompat.app.AlertDialog) latest()).getButton(button).performClick();
        idle();
    }

    /**
     * performClick runs the listener synchronously whatever the view's visibility; idle then runs
     * anything it posted.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Fills the name and password fields of a login-style dialog, always with password pw, and
     * confirms.
     */
    static void submit(Dialog account, String name) {
        ((TextView) account.findViewById(R.id.etLoginName)).setText(name);
        ((TextView) account.findViewById(R.id.etLoginPassword)).setText("pw");
        clickIn(account, R.id.tvLoginConfirm);
    }

    static void seekRight(Dialog dialog) {
        // One D-pad right press on the seek bar; the tests expect this to raise the setting by
        // exactly one step, from 0 to 1.
        SeekBar bar = dialog.findViewById(R.id.sbSeek);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    /**
     * Reads the private shutterSound player by reflection and returns its shadow state, for
     * example STARTED after a photo is saved.
     */
    static ShadowMediaPlayer.State sound(CameraActivity activity) throws Exception {
        java.lang.reflect.Field field = CameraActivity.class.getDeclaredField("shutterSound");
        field.setAccessible(true);
        return shadowOf((MediaPlayer) field.get(activity)).getState();
    }

    /**
     * Gives the resource id the ImageView's drawable came from, used to check icon swaps.
     */
    static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the filter list row at position, then drains the looper so the filter change is
     * applied.
     */
    static void pickFilter(CameraActivity activity, int position) {
        TestServer.row(activity.findViewById(R.id.filter_listView), position).performClick();
        idle();
    }

    /**
     * Makes one pointer per x value, with ids from 0 upward, all at y 100. For example,
     * POINTER_DOWN at 100 and 150 puts two fingers 50 px apart, and a MOVE to 100 and 250 spreads
     * them to 150 px.
     */
    static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void startAsksForCameraOnceIn12HoursGuidesOnceAndGrantOpensCamera() {
        // Camera is denied and the user is new: the first start shows the guide, the permission
        // prompt is refused with the negative button, and the guide is closed.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        SharePreferenceUtils.put("is_new_user", true);
        start();
        Dialog guide = ShadowDialog.getShownDialogs().get(0);
        assertTrue(guide instanceof NewUserDialog);
        answer(DialogInterface.BUTTON_NEGATIVE);
        clickIn(guide, R.id.tvNewUserOk);
        // Counts the dialogs shown so far, so later starts can be checked for new ones.
        int shown = ShadowDialog.getShownDialogs().size();

        start(); // refused just now, guide seen: nothing is shown
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The refusal time is in rejectTime; moving it 13 hours back goes past the 12-hour limit,
        // so the next start prompts once more and shows no guide.
        long refused = (long) SharePreferenceUtils.get("rejectTime", 0L);
        SharePreferenceUtils.put("rejectTime", refused - 13 * 3600_000L);
        CameraActivity later = start();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // Positive asks the system; the test grants the permission and passes the result back by
        // hand, which opens the camera.
        answer(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(later).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        later.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNotNull(CameraHolder.getCamera());
    }

    @Test
    public void photoCountsDownThenSavesFilteredJpegAndPlaysSound() throws Exception {
        CameraActivity activity = start();
        click(activity, R.id.rlYanshi);
        // Delay option 2 sets the timer label to two seconds.
        clickIn(latest(), R.id.tvOption2);
        assertEquals("2秒", ((TextView) activity.findViewById(R.id.tvMillis)).getText().toString());
        click(activity, R.id.camera_filter);
        pickFilter(activity, 4); // gray

        click(activity, R.id.camera_shutter);
        // After the first 2000 ms nothing is saved yet; the next 2000 ms let the save run, and
        // save_count reaching 1 marks it done.
        idleFor(2000);
        assertEquals(0, FileUtils.getSaveDir(activity).list().length);
        idleFor(2000);
        waitUntil(() -> (int) SharePreferenceUtils.get("save_count", 0) == 1);

        String path = (String) SharePreferenceUtils.get("last_save_photo_path", "");
        assertEquals(FileUtils.getSaveDir(activity), new File(path).getParentFile());
        // The centre pixel must be gray: channels within 4 of each other and red within 8 of 0x7b,
        // margins that absorb JPEG loss.
        int pixel = BitmapFactory.decodeFile(path).getPixel(4, 4);
        int r = (pixel >> 16) & 0xff, g = (pixel >> 8) & 0xff, b = pixel & 0xff;
        assertTrue(Math.abs(r - g) < 4 && Math.abs(g - b) < 4 && Math.abs(r - 0x7b) < 8);
        ImageView thumb = activity.findViewById(R.id.ivPhotoAlbum);
        // The album thumbnail shows the 8-pixel-wide bitmap that was taken.
        assertEquals(8, ((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound(activity));
        // The save also posts notification 10002.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10002));
    }

    @Test
    public void recordModeStartsThenStopsRecording() {
        CameraActivity activity = start();
        click(activity, R.id.camera_mode);
        // After the mode click the button shows icon_camera.
        assertEquals(R.drawable.icon_camera, imageRes(activity, R.id.camera_mode));
        click(activity, R.id.camera_shutter);
        assertFalse(shadowOf(CameraHolder.getCamera()).isLocked()); // handed to MediaRecorder
        // The clock moves on one second before the stop click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, R.id.camera_shutter);
        // Stopping gives the camera back and relocks it.
        assertTrue(shadowOf(CameraHolder.getCamera()).isLocked());
    }

    @Test
    public void filterPanelOpensAndBackClosesItFirst() {
        CameraActivity activity = start();
        View panel = activity.findViewById(R.id.layout_filter);
        click(activity, R.id.camera_filter);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the panel open, back only hides the panel and the screen stays.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraControlsDriveTheCamera() {
        CameraActivity activity = start();
        Camera camera = CameraHolder.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // Zoom support and a maximum of 10 give the zoom slider and the pinch a range on the
        // shadow camera.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "10");
        camera.setParameters(parameters);

        // One step right on each slider dialog sets exposure compensation to 1 and zoom to 1.
        click(activity, R.id.ivBrightness);
        seekRight(latest());
        assertEquals(1, camera.getParameters().getExposureCompensation());
        click(activity, R.id.ivScale);
        seekRight(latest());
        assertEquals(1, camera.getParameters().getZoom());
        View preview = activity.findViewById(R.id.camera_camera_view);
        // Two fingers going from 50 px to 150 px apart pinch out, raising zoom one more step to 2.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 150));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 250));
        assertEquals(2, camera.getParameters().getZoom());
        // A single-finger down requests autofocus and sets focus areas.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        assertNotNull(camera.getParameters().get("focus-areas"));
        // One beauty step selects the button and sets beauty level 1.
        click(activity, R.id.camera_beauty);
        seekRight(latest());
        assertTrue(activity.findViewById(R.id.camera_beauty).isSelected());
        assertEquals(1, CameraController.getInstance().getBeautyLevel());

        // Flash goes off, then auto, which ends in FLASH_MODE_AUTO and the lit icon.
        click(activity, R.id.ivFlash);
        clickIn(latest(), R.id.tvOption3); // off
        click(activity, R.id.ivFlash);
        clickIn(latest(), R.id.tvOption2); // auto
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, CameraHolder.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.ic_shanguangdeng_s, imageRes(activity, R.id.ivFlash));

        // Switching opens camera 1 and selects the switch. There, off is accepted but option 1 is
        // refused with a toast and the unlit icon.
        click(activity, R.id.camera_switch);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(activity.findViewById(R.id.camera_switch).isSelected());
        click(activity, R.id.ivFlash);
        clickIn(latest(), R.id.tvOption3); // off is allowed, torch is not
        click(activity, R.id.ivFlash);
        clickIn(latest(), R.id.tvOption1);
        assertEquals("前置摄像头不能开启闪光灯", toast());
        assertEquals(R.drawable.ic_shanguangdeng, imageRes(activity, R.id.ivFlash));
        // Switching back deselects the switch and reopens camera 0.
        click(activity, R.id.camera_switch);
        assertFalse(activity.findViewById(R.id.camera_switch).isSelected());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void tapOnPreviewTogglesBarsExceptAfterPinchOrWithFilterPanel() {
        CameraActivity activity = start();
        View preview = activity.findViewById(R.id.camera_camera_view);
        View bottom = activity.findViewById(R.id.rlBottomContainer);
        // A plain tap hides the bottom bar and a second tap shows it again.
        preview.performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        preview.performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // Fingers moving from 50 px to 20 px apart make a pinch, and a tap during it leaves the
        // bars as they are.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 150));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 120));
        preview.performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        idleFor(300);

        // With the filter panel open, a tap closes the panel and leaves the bars visible.
        click(activity, R.id.camera_filter);
        preview.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_filter).getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void galleryPickEndsAsSavedPhoto() throws Exception {
        CameraActivity activity = start();
        click(activity, R.id.rlPhotoAlbum);
        // The album button starts an ACTION_PICK for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real JPEG in the cache directory is returned as the picked URI.
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg());
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the save runs on a worker thread, which posts its result to the main thread once the JPEG is written
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        idle();
        File[] saved = FileUtils.getSaveDir(activity).listFiles();
        assertEquals(1, saved.length);
        // The one saved file decodes to the 8-pixel width of the picked image.
        assertEquals(8, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void paywallSendsSignedOutUserThroughLoginToPayAndLetsAMemberSave() throws Exception {
        TestServer.start();
        // With save_count at 3, the next shutter click from a signed-out user hits the paywall and
        // shows the login dialog.
        SharePreferenceUtils.put("save_count", 3);
        CameraActivity activity = start();
        click(activity, R.id.camera_shutter);
        Dialog login = latest();
        assertTrue(login instanceof LoginDialog);
        // Logging in under a fresh name leads to the pay screen, which starts only after the
        // server replies, hence the wait.
        submit(login, "cam" + System.nanoTime());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, R.id.camera_shutter); // signed in now: straight to pay
        assertEquals(PayVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither paywall click saved or counted a photo.
        assertEquals(0, FileUtils.getSaveDir(activity).list().length);
        assertEquals(3, (int) SharePreferenceUtils.get("save_count", 0));

        CameraPagesTest.signIn("{userId:'u1',userFeatures:[{feature:'MAP_VR'}]}"); // a member now
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, R.id.camera_shutter);
        // As a member the click saves: save_count goes from 3 to 4, one file appears, and no
        // screen is started.
        waitUntil(() -> (int) SharePreferenceUtils.get("save_count", 0) == 4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, FileUtils.getSaveDir(activity).list().length);
    }

    @Test
    public void backHintsFirstAndExitsOnSecondPress() {
        CameraActivity activity = start();
        // The first press only toasts; the second finishes the screen.
        activity.onBackPressed();
        assertEquals("再按一次返回退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

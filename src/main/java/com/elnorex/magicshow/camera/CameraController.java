/*
 * Drives whichever camera CameraHolder currently holds, for the preview view and the dialogs. Each
 * setting method reads the camera's Parameters, changes one value and writes them back, and does
 * nothing (or returns 0 or null) while no camera is open. A photo goes from takePicture through
 * saveBitmap to writePhoto on a worker thread, which applies the current filter and beauty level
 * pixel by pixel and writes a JPEG; the result is posted back on the main thread. Recording
 * unlocks the camera for a MediaRecorder, and stopRecord or releaseInstance must follow so that
 * releaseRecorder hands the camera back.
 */
package com.elnorex.magicshow.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.common.utils.MediaNotifier;
import com.elnorex.magicshow.core.filter.utils.MagicFilterType;
import com.elnorex.magicshow.core.widget.MagicCameraView;
import com.elnorex.magicshow.photo.bean.SavedPhoto;
import com.elnorex.magicshow.photo.callback.SavedPhotoCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Drives the camera held by CameraHolder for the preview view: focus, zoom, exposure, flash,
 * picture size, switching, taking filtered photos and recording video.
 */
public class CameraController {

    /**
     * Top of the beauty range, and also the divisor in whiten, so level 10 lightens by a fifth.
     */
    public static final int MAX_BEAUTY_LEVEL = 10;
    /**
     * Shared by getInstance, the builder and releaseInstance; each build replaces it and
     * releaseInstance clears it.
     */
    private static CameraController instance;
    /**
     * Null for a controller made by getInstance; focusOnTouch, switchCamera and startRecord then
     * return without acting.
     */
    private final MagicCameraView cameraView;
    /**
     * Delivers save results on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MagicFilterType filterType = MagicFilterType.NONE;
    /**
     * 0 means no whitening; saveBitmap reads it when a save starts.
     */
    private int beautyLevel;
    /**
     * Non-null only while a recording runs, which stops startRecord from starting a second one.
     */
    private MediaRecorder mediaRecorder;

    private CameraController(MagicCameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * The controller of the last built camera view, or one without a view (it still works on a
     * camera that is open).
     */
    public static CameraController getInstance() {
        // A viewless controller is built only when none exists, so one made by the builder is
        // kept.
        if (instance == null) {
            instance = new CameraController(null);
        }
        return instance;
    }

    /**
     * Stops a recording left running and forgets the controller.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.releaseRecorder();
            // The next getInstance then builds a fresh viewless controller.
            instance = null;
        }
    }

    public static class CameraControllerBuilder {
        public CameraController build(MagicCameraView cameraView) {
            // Gives the notifier a context before any photo is saved.
            MediaNotifier.getInstance().setContext(cameraView.getContext());
            instance = new CameraController(cameraView);
            return instance;
        }
    }

    /**
     * Null while no camera is open, which is how each setter below becomes a no-op.
     */
    private Camera.Parameters getParameters() {
        Camera camera = CameraHolder.getCamera();
        return camera == null ? null : camera.getParameters();
    }

    private void setParameters(Camera.Parameters parameters) {
        Camera camera = CameraHolder.getCamera();
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    /**
     * Focuses (and meters) on the touched spot, then runs auto focus.
     */
    public void focusOnTouch(MotionEvent event) {
        Camera camera = CameraHolder.getCamera();
        if (camera == null || cameraView == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Cameras without focus areas go straight to a plain auto focus.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Camera areas run from -1000 to 1000 across the view.
            int width = Math.max(cameraView.getWidth(), 1);
            int height = Math.max(cameraView.getHeight(), 1);
            // Example: a view 1000 pixels wide touched at x 750 gives 750/1000*2000-1000 = 500 and
            // a box from 400 to 600; at x 990 it gives 980, which is clamped to 900, so the
            // 200-wide box ends exactly at 1000 and stays inside the camera's range.
            int x = Math.max(-900, Math.min(900, (int) (event.getX() / width * 2000 - 1000)));
            int y = Math.max(-900, Math.min(900, (int) (event.getY() / height * 2000 - 1000)));
            // Weight 1000 is the highest an area can carry; the same box is also used for metering
            // when the camera supports it.
            List<Camera.Area> areas = Collections.singletonList(
                    new Camera.Area(new Rect(x - 100, y - 100, x + 100, y + 100), 1000));
            parameters.setFocusAreas(areas);
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
        }
        // Cancels any focus still running so the new areas take effect; the empty callback ignores
        // the result.
        camera.cancelAutoFocus();
        camera.autoFocus((success, c) -> {
        });
    }

    /**
     * One zoom step in or out, within the camera's range.
     */
    public void zoom(boolean zoomIn) {
        Camera.Parameters parameters = getParameters();
        if (parameters != null && parameters.isZoomSupported()) {
            // The step may leave the range, but setZoom clamps it, so zooming in at a maximum of
            // 30 stays at 30.
            setZoom(parameters.getZoom() + (zoomIn ? 1 : -1));
        }
    }

    public int getZoom() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? 0 : parameters.getZoom();
    }

    /**
     * 0 when the camera cannot zoom.
     */
    public int getMaxZoom() {
        Camera.Parameters parameters = getParameters();
        return parameters == null || !parameters.isZoomSupported() ? 0 : parameters.getMaxZoom();
    }

    public void setZoom(int zoom) {
        Camera.Parameters parameters = getParameters();
        if (parameters != null && parameters.isZoomSupported()) {
            // Clamped to 0..getMaxZoom, so -1 becomes 0.
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
            setParameters(parameters);
        }
    }

    public int getMinExposure() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? 0 : parameters.getMinExposureCompensation();
    }

    public int getMaxExposure() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? 0 : parameters.getMaxExposureCompensation();
    }

    public int getExposure() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? 0 : parameters.getExposureCompensation();
    }

    public void setExposure(int value) {
        Camera.Parameters parameters = getParameters();
        if (parameters != null) {
            // Clamped to the camera's compensation range; with a range of -3..3, a value of 5 is
            // set as 3.
            parameters.setExposureCompensation(Math.max(parameters.getMinExposureCompensation(),
                    Math.min(parameters.getMaxExposureCompensation(), value)));
            setParameters(parameters);
        }
    }

    public void setFilter(MagicFilterType filterType) {
        this.filterType = filterType;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        // Clamped, so 15 is stored as 10 and -2 as 0.
        this.beautyLevel = Math.max(0, Math.min(MAX_BEAUTY_LEVEL, beautyLevel));
    }

    /**
     * Opens the other camera (0 back, 1 front) in the preview; the caller updates
     * CameraHolder.cameraId.
     */
    public void switchCamera() {
        if (cameraView != null) {
            cameraView.openCamera(CameraHolder.cameraId == 0 ? 1 : 0);
        }
    }

    public int getCameraId() {
        return CameraHolder.cameraId;
    }

    /**
     * Sets a flash mode the camera supports; other modes are ignored.
     */
    public void setFlashMode(String mode) {
        Camera.Parameters parameters = getParameters();
        if (parameters == null) {
            return;
        }
        // Null when the camera has no flash, and then no mode is set.
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            setParameters(parameters);
        }
    }

    public Camera.Size getPictureSize() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? null : parameters.getPictureSize();
    }

    public List<Camera.Size> getPictureSizes() {
        Camera.Parameters parameters = getParameters();
        return parameters == null ? null : parameters.getSupportedPictureSizes();
    }

    public void setPictureSize(int width, int height) {
        Camera.Parameters parameters = getParameters();
        if (parameters != null) {
            parameters.setPictureSize(width, height);
            setParameters(parameters);
        }
    }

    /**
     * Takes a picture, applies the filter and beauty level to it and writes it as a JPEG to the
     * file. The callback gets the saved photo, or null on failure, on the main thread.
     */
    public void savePicture(File file, SavedPhotoCallback callback) {
        Camera camera = CameraHolder.getCamera();
        if (camera == null) {
            callback.onResult(null);
            return;
        }
        try {
            // Only the JPEG callback is given. takePicture throws a RuntimeException when the
            // camera cannot shoot, for example without a running preview, and the outer catch
            // turns that into a null result.
            camera.takePicture(null, null, (data, c) -> {
                try {
                    // The preview stops after a picture is taken, so it is restarted here; a
                    // failed restart does not stop the save.
                    c.startPreview();
                } catch (RuntimeException ignored) {
                }
                // Decoding is wrapped in a BitmapSource so it runs on saveBitmap's worker thread
                // rather than in the camera callback.
                saveBitmap(() -> data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length), file, callback);
            });
        } catch (RuntimeException e) {
            callback.onResult(null);
        }
    }

    /**
     * Supplies the picture lazily; load may return null, which writePhoto turns into a null
     * result.
     */
    public interface BitmapSource {
        Bitmap load();
    }

    /**
     * Loads, filters and writes the picture on a worker thread.
     */
    public void saveBitmap(BitmapSource source, File file, SavedPhotoCallback callback) {
        // Filter and beauty are copied now, so changes made while the save runs do not affect this
        // photo.
        final MagicFilterType filter = filterType;
        final int beauty = beautyLevel;
        new Thread(() -> {
            SavedPhoto photo = writePhoto(source.load(), filter, beauty, file);
            // The callback runs on the main thread, with null when loading, compressing or writing
            // failed.
            mainHandler.post(() -> callback.onResult(photo));
        }).start();
    }

    private static SavedPhoto writePhoto(Bitmap source, MagicFilterType filter, int beauty, File file) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // A mutable ARGB_8888 copy, so pixels can be written back whatever config the source has.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // One row buffer is reused for every line, so memory holds one row of ints instead of the
        // whole picture.
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // The filter runs first, then whitening on the filtered colour.
                row[x] = whiten(filter.filter(row[x]), beauty);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        // Creates the save folder again if it was removed in the meantime.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95; a false return from compress counts as a failure, the same as an
            // IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return new SavedPhoto(file.getAbsolutePath());
    }

    /**
     * Beauty: lightens each channel towards white, by a fifth at the highest level.
     */
    private static int whiten(int color, int level) {
        if (level == 0) {
            return color;
        }
        // Alpha is kept as is; the loop touches blue (shift 0), green (8) and red (16).
        int result = color & 0xff000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            int c = (color >> shift) & 0xff;
            // Each channel moves (255 - c) * level / 50 toward white: c = 100 becomes 100 +
            // 155*10/50 = 131 at level 10 and 115 at level 5, and the result never passes 255.
            result |= (c + (255 - c) * level / (MAX_BEAUTY_LEVEL * 5)) << shift;
        }
        return result;
    }

    /**
     * Records video from the camera into the save folder until stopRecord.
     */
    public void startRecord() {
        Camera camera = CameraHolder.getCamera();
        if (camera == null || cameraView == null || mediaRecorder != null) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can take it; releaseRecorder reconnects
        // it afterwards.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        // These setters must stay in this order: video source, then output format, then encoder
        // and output file, then prepare.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Each recording gets a new time-stamped file in the save folder.
        mediaRecorder.setOutputFile(FileUtils.createVideoFile(cameraView.getContext()).getAbsolutePath());
        mediaRecorder.setPreviewDisplay(cameraView.getHolder().getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start releases the recorder, which also gives the camera back,
            // so startRecord can be tried again.
            releaseRecorder();
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            // The recorder is released whether stop succeeds or throws.
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any frame was recorded
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            // Cleared before reconnecting, so startRecord is allowed again even if reconnect
            // fails.
            mediaRecorder = null;
            Camera camera = CameraHolder.getCamera();
            if (camera != null) {
                try {
                    camera.reconnect(); // takes the camera back from the recorder
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

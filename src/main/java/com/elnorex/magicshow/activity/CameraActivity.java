/*
 * Runs a filtered camera preview with tap-to-focus, pinch zoom and popup controls for flash,
 * brightness, scale, beauty and a countdown, and takes a photo or toggles video recording when the
 * shutter is tapped. One shared click listener decides what to do by which view was clicked, and
 * most actions first check that the camera is ready or that camera permission is held. A photo
 * goes through a countdown and then a save-count gate that may open the VIP page instead.
 * Otherwise the controller saves to a new file, and the callback records the count and path in
 * preferences, refreshes the album thumbnail and hands the gallery insert to the thread pool. The
 * time of a camera-permission refusal is kept in preferences, so onCreate asks again only after
 * rejectIntervalMillis has passed. CameraHandler and isZoomTouch work together to ignore preview
 * clicks during a pinch and shortly after it.
 */
package com.elnorex.magicshow.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.util.SharePreferenceUtils;
import com.elnorex.ad.AdHelper;
import com.elnorex.ad.InstallAdManager;
import com.elnorex.magicshow.AdManager;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.adapter.FilterAdapter;
import com.elnorex.magicshow.anim.AnimatorUtils;
import com.elnorex.magicshow.camera.CameraController;
import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.elnorex.magicshow.common.base.BaseActivity;
import com.elnorex.magicshow.common.utils.AppCleaner;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.common.utils.MediaNotifier;
import com.elnorex.magicshow.core.filter.utils.MagicFilterType;
import com.elnorex.magicshow.core.widget.MagicCameraView;
import com.elnorex.magicshow.dialog.BeautyDialog;
import com.elnorex.magicshow.dialog.BrightnessDialog;
import com.elnorex.magicshow.dialog.DelayDialog;
import com.elnorex.magicshow.dialog.FlashDialog;
import com.elnorex.magicshow.dialog.LoginDialog;
import com.elnorex.magicshow.dialog.NewUserDialog;
import com.elnorex.magicshow.dialog.ProgressDialog;
import com.elnorex.magicshow.dialog.ScaleDialog;
import com.elnorex.magicshow.helper.ImagePicker;
import com.elnorex.magicshow.helper.PermissionUtils;
import com.elnorex.magicshow.photo.bean.SavedPhoto;
import com.elnorex.magicshow.photo.callback.SavedPhotoCallback;
import com.elnorex.magicshow.wiget.CircleImageView;
import com.zero.zerolib.util.MessageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CameraActivity extends BaseActivity {
    // 常量定义
    private static final int REQUEST_CODE = 900;
    private static final int REQUEST_PERMISSION_CODE = 123;
    /**
     * 43,200,000 ms is 12 hours. It is the default for rejectIntervalMillis, the time that must
     * pass after a recorded refusal before onCreate prompts for the camera again.
     */
    private static final long ASK_AGAIN_DELAY_MS = 43200000;
    /**
     * The pool keeps up to 3 core threads and adds threads up to 5 only once the 50-slot queue is
     * full; past that, execute throws RejectedExecutionException under the default abort policy.
     */
    private static final int CORE_THREAD_COUNT = 3;
    private static final int MAX_THREAD_COUNT = 5;
    private static final int QUEUE_SIZE = 50;
    private static final int THREAD_KEEP_ALIVE_SECONDS = 1;
    /**
     * Quiet time after the last single-finger touch event before the handler clears isZoomTouch.
     */
    private static final long TOUCH_DELAY_MS = 200;
    /**
     * How long the preview stays unclickable after the control bars are shown or hidden, so a
     * quick second tap cannot toggle them straight back.
     */
    private static final long ENABLE_CLICK_DELAY_MS = 1000;
    /**
     * Tick interval of the photo countdown. The toast shows millisUntilFinished / 1000 with
     * integer division, so a tick at 2200 ms shows 2.
     */
    private static final long COUNTDOWN_INTERVAL_MS = 800;
    /**
     * The stored count starts at 0 and the gate is count > 2, so counts 0, 1 and 2 save freely and
     * the fourth attempt onwards is gated when payment is needed.
     */
    private static final int MAX_SAVE_FREE_COUNT = 2;
    private boolean isRecording = false;  // 是否正在录制
    private int captureMode = 1;  // 拍摄模式：1 拍照，2 录像
    private static final String KEY_SAVE_COUNT = "save_count";  // 保存次数
    private static final String KEY_REJECTED_TIME = "rejectTime";
    private static final String KEY_LAST_SAVE_PHOTO_PATH = "last_save_photo_path";
    private static final String KEY_IS_NEW_USER = "is_new_user";
    private static final String KEY_VOICE_SWITCH = "voice_switch";
    /**
     * Read again on every onResume with a default of false, so a change made in Settings shows on
     * return.
     */
    private static final String KEY_SHOW_GRID_LINE = "key_jiu_gong_ge";

    private CameraHandler handler;                  // 用于延时重置缩放标志的Handler
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(   // 用于写入系统相册的线程池
            CORE_THREAD_COUNT, // 核心线程数
            MAX_THREAD_COUNT, // 最大线程数
            THREAD_KEEP_ALIVE_SECONDS, // 空闲线程的存活时间
            TimeUnit.SECONDS, // 存活时间单位
            new LinkedBlockingQueue<>(QUEUE_SIZE)); // 阻塞队列
    private MagicCameraView cameraView;             // 相机View
    private CameraController cameraController;      // 相机控制器
    private RecyclerView filterRecyclerView;        // 滤镜主列表
    private LinearLayout filterLayout;              // 滤镜列表父容器
    private FilterAdapter filterAdapter;            // 滤镜列表适配器
    private RelativeLayout albumLayout;             // 相册图标Container
    private RelativeLayout delayLayout;             // 延时图标Container
    private ImageView filterButton;                 // 滤镜按钮
    private ImageView switchButton;                 // 切换按钮
    private ImageView beautyButton;                 // 美颜按钮
    private ImageView modeButton;                   // 模式按钮（拍照/摄影模式转换）
    private ImageView shutterButton;                // 快门按钮（拍照/录制视频）
    private CircleImageView albumThumb;             // 相册缩略图
    private ImageView flashButton;                  // 闪光灯按钮
    private ImageView brightnessButton;             // 亮度按钮
    private ImageView scaleButton;                  // 缩放按钮
    private ImageView delayIcon;                    // 延时图标
    private ImageView settingButton;                // 设置按钮
    private TextView countdownText;                 // 倒计时文字
    private View gridView;                          // 九宫格线
    private LinearLayout topContainer;              // 顶部功能按钮Container
    private RelativeLayout bottomContainer;         // 底部功能按钮Container

    private ObjectAnimator shutterAnimator;         // 拍摄按钮的动画
    private ProgressDialog progressDialog; // 进度对话框
    /**
     * Set only by the delay dialog. At 0 the countdown timer finishes at once, so the shot
     * proceeds with no tick toasts.
     */
    private long countdownMillis = 0;       // 延时拍摄时间（单位：millis）
    /**
     * Created in onCreate from a raw resource and released in onDestroy.
     */
    private MediaPlayer shutterSound;


    // 双指缩放时会同时触发cameraView的点击事件，用该标志在缩放期间屏蔽点击，最后一次触摸后延时重置
    private boolean isZoomTouch = false;
    /**
     * Reset on ACTION_POINTER_DOWN and updated after every two-finger move, so each move is
     * compared only with the previous one.
     */
    private float lastPinchDistance;    //记录上一次两只手指间的距离，用来判断是两指向内还是向外（放大还是放小）
    /**
     * Starts at 0, so the first back press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;//记录上一次按返回键的时间，用于双击退出
    /**
     * Used by onCreate and onPermissionResult as the minimum time between camera permission
     * prompts after a refusal.
     */
    public long rejectIntervalMillis = ASK_AGAIN_DELAY_MS;


    // 更新前/后摄像头的状态显示
    private void updateSwitchState() {
        // CameraHolder.cameraId is a shared static value that the switch-button branch of
        // clickListener flips after switchCamera. Any nonzero id marks the button as selected.
        switchButton.setSelected(CameraHolder.cameraId != 0);
    }


    @Override
    protected void handleBackPress() {
        // With the filter panel open, back only closes the panel. Otherwise an install dialog gets
        // the first chance, and only if none is shown does the two-press exit apply.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilterPanel();
        } else {
            boolean installDialogShown = InstallAdManager.getInstance().tryShowInstallDialogWhenExit(this, new ExitInstallListener() {
                @Override
                public void onExitInstall() {
                    finish();
                }
            });
            if (!installDialogShown) {
                // Two presses within 1500 ms exit. A press at t=10000 stores the time and shows a
                // toast; a press at t=11200 (1200 ms later) finishes; a press at t=11600 after
                // that has gone stale would start the cycle again.
                if (System.currentTimeMillis() - lastBackPressTime > 1500) {
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(CameraActivity.this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including an abandoned gallery pick, are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // REQUEST_CODE comes from openGallery. The picked content URI is turned into a file
            // path before it is handed to AdManager.process.
            case REQUEST_CODE:
                if (data != null) {
                    Uri contentURI = data.getData();
                    String filePath = ImagePicker.getPath(this, contentURI); // 从 Uri 中取得文件路径
                    AdManager.getInstance().process(this, filePath, new SavedPhotoCallback() {

                        @Override
                        public void onResult(SavedPhoto savedPhoto) {

                        }
                    });
                }
                break;
        }
    }

    // 初始化相机
    private void initCamera() {
        cameraView = findViewById(R.id.camera_camera_view);
        cameraView.setVisibility(View.VISIBLE);
        cameraView.setOnClickListener(clickListener);
        // 单指触摸对焦，双指缩放
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A single pointer focuses and reschedules message 0, so isZoomTouch clears only
                // TOUCH_DELAY_MS after the last such event. The final finger lifting at the end of
                // a pinch also arrives with one pointer, so it starts that timer too.
                if (event.getPointerCount() == 1) {//点击屏幕进行对焦
                    cameraController.focusOnTouch(event);
                    // 每次触摸都重新发送延时消息，最后一次触摸过后才重置缩放标志
                    handler.removeMessages(0); // 移除上一次触摸发送的消息
                    handler.sendEmptyMessageDelayed(0, TOUCH_DELAY_MS); // 发送延时消息

                } else {                //处理两指外推或内缩进行缩放

                    int action = event.getAction();
                    // 去除所有action中的pointerID信息（底部8位）：
                    action = action & MotionEvent.ACTION_MASK;
                    switch (action) {
                        // 另一根手指按下事件:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // The second finger landing sets the baseline, so the first move has
                            // something to compare against.
                            lastPinchDistance = CameraHolder.getFingerSpacing(event);
                            break;
                        // 手指滑动事件:
                        case MotionEvent.ACTION_MOVE: {
                            float newDistance = CameraHolder.getFingerSpacing(event);
                            // Each move zooms one step in whichever direction the spacing changed,
                            // whatever the size of the change. For 200 → 212 it zooms in, for 212
                            // → 205 it zooms out, and an unchanged distance does nothing.
                            if (newDistance > lastPinchDistance) {
                                isZoomTouch = true;
                                cameraController.zoom(true);
                            } else if (newDistance < lastPinchDistance) {
                                isZoomTouch = true;
                                cameraController.zoom(false);
                            }
                            lastPinchDistance = newDistance;
                            break;
                        }
                    }
                }
                // Returning false leaves the event to the view's own handling, so the click
                // listener still fires after a pinch; isZoomTouch exists to filter those clicks.
                return false;
            }
        });
        // The touch listener reads cameraController only when an event arrives, so building it
        // after the listener is attached is enough.
        cameraController = new CameraController.CameraControllerBuilder().build(cameraView);
    }

    // 初始化视图
    private void initView() {
        countdownText = findViewById(R.id.tvMillis);
        filterLayout = findViewById(R.id.layout_filter);
        filterRecyclerView = findViewById(R.id.filter_listView);
        topContainer = findViewById(R.id.llTopContainer);
        bottomContainer = findViewById(R.id.rlBottomContainer);
        gridView = findViewById(R.id.gridView);
        shutterButton = findViewById(R.id.camera_shutter);
        albumThumb = findViewById(R.id.ivPhotoAlbum);
        albumLayout = findViewById(R.id.rlPhotoAlbum);
        modeButton = findViewById(R.id.camera_mode);
        filterButton = findViewById(R.id.camera_filter);
        switchButton = findViewById(R.id.camera_switch);
        settingButton = findViewById(R.id.ivSetting);
        beautyButton = findViewById(R.id.camera_beauty);
        flashButton = findViewById(R.id.ivFlash);
        brightnessButton = findViewById(R.id.ivBrightness);
        scaleButton = findViewById(R.id.ivScale);
        delayIcon = findViewById(R.id.ivYanshi);
        delayLayout = findViewById(R.id.rlYanshi);
    }

    // 初始化相册和动画
    private void initAlbumAndAnimator() {
        initFilterList();

        // Depends on shutterButton, so initView must already have run; onCreate keeps that order.
        shutterAnimator = AnimatorUtils.createShutterAnimator(shutterButton);

        //预览图：
        String picPath = (String) SharePreferenceUtils.get(KEY_LAST_SAVE_PHOTO_PATH, "");
        if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
            albumThumb.setImageBitmap(BitmapFactory.decodeFile(picPath));
        } else {//没有保存过照片（或者已被删除），就显示默认的背景图
            albumThumb.setImageDrawable(getResources().getDrawable(R.drawable.phote_bottom_selector));
        }
    }

    // 初始化滤镜列表
    private void initFilterList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        // Picking an item in the adapter reaches filterSelectListener, which forwards the type to
        // cameraController.setFilter.
        filterAdapter = new FilterAdapter(this, FileUtils.FILTER_TYPES);
        filterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnFilterSelectedListener(filterSelectListener);
    }

    // 绑定点击监听器
    private void bindClickListeners() {
        // cameraView is not listed here because initCamera already gave it the same listener.
        filterButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        brightnessButton.setOnClickListener(clickListener);
        scaleButton.setOnClickListener(clickListener);
        delayLayout.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        albumLayout.setOnClickListener(clickListener);
    }

    // 监听滤镜的切换
    private FilterAdapter.OnFilterSelectedListener filterSelectListener = new FilterAdapter.OnFilterSelectedListener() {
        @Override
        public void onFilterSelected(MagicFilterType filterType) {
            cameraController.setFilter(filterType);
        }
    };

    // 监听点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == modeButton) {
                // The mode and shutter checks need only the controller and view, not an opened
                // camera as checkCameraReady does.
                if (cameraController == null || cameraView == null) {
                    Toast.makeText(CameraActivity.this, "缺少相机权限，无法使用该功能！", Toast.LENGTH_SHORT).show();
                    return;
                }
                toggleCaptureMode();
            } else if (v == shutterButton) {
                if (cameraController == null || cameraView == null) {
                    Toast.makeText(CameraActivity.this, "缺少相机权限，无法使用该功能！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 防连点
                if (MessageUtils.isFastClick()) {
                    return;
                }
                // From Android M onward camera permission is a runtime grant and is checked on
                // each tap; on earlier versions the shot goes ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog();
                        return;
                    } else {
                        onShutterClick(v);
                        return;
                    }
                } else {
                    onShutterClick(v);
                }
            } else if (v == albumLayout) {
                //检查存储权限
                int storagePermission = PermissionChecker.checkSelfPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (storagePermission == PermissionChecker.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                } else {
                    openGallery();
                }
            } else if (v == filterButton) {
                if (!checkCameraReady()) {
                    return;
                }
                // The button's selected state doubles as the record of whether the panel is open.
                if (filterButton.isSelected()) {
                    hideFilterPanel();
                } else {
                    showFilterPanel();
                }
            } else if (v == switchButton) {
                // checkCameraPermission may show the permission dialog. The shared cameraId is
                // flipped only after the controller switches, and updateSwitchState reads it.
                if (!checkCameraPermission()) {
                    return;
                }
                cameraController.switchCamera();
                CameraHolder.cameraId = CameraHolder.cameraId == 0 ? 1 : 0;
                updateSwitchState();
            } else if (v == beautyButton) {
                if (!checkCameraReady()) {
                    return;
                }
                showBeautyDialog();
            } else if (v == cameraView) {//点击camereView时，隐藏（或出现）顶底两个功能按钮父容器
                // 缩放过程中不处理点击事件
                Log.e("CameraActivity", "magicCameraView onClick, isZoomTouch = " + isZoomTouch);
                // Clicks on the preview are ignored until a camera is open, and during a pinch or
                // up to TOUCH_DELAY_MS after it.
                if (CameraHolder.getCamera() == null || cameraController == null || cameraView == null) {
                    return;
                }
                if (isZoomTouch) {
                    return;
                }
                // With the filter panel open, a tap closes the panel instead of toggling the bars.
                if (filterButton.isSelected()) {
                    hideFilterPanel();
                } else {
                    // The bottom bar's visibility stands for both bars, because showControlBars
                    // and hideControlBars always set them together.
                    if (bottomContainer.getVisibility() == View.VISIBLE) {
                        hideControlBars();
                    } else {
                        showControlBars();
                    }
                }
            } else if (v == flashButton) {
                if (!checkCameraReady()) {
                    return;
                }
                showFlashDialog();
            } else if (v == delayLayout) {
                // Choosing a delay needs no camera, so this branch has no readiness check.
                showDelayDialog();
            } else if (v == brightnessButton) {
                if (!checkCameraReady()) {
                    return;
                }
                showBrightnessDialog();
            } else if (v == scaleButton) {
                if (!checkCameraReady()) {
                    return;
                }
                showScaleDialog();
            } else if (v == settingButton) {
                // On return from Settings, onResume applies the grid and switch state again.
                startActivity(new Intent(CameraActivity.this, SettingActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        }

    };

    //检查环境是否可用
    private boolean checkCameraReady() {
        // Stricter than the mode and shutter checks: it also requires CameraHolder to hold an
        // opened camera.
        if (CameraHolder.getCamera() == null || cameraController == null || cameraView == null) {
            Toast.makeText(CameraActivity.this, "缺少相机权限，无法使用该功能！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    //授权结果处理
    private void onPermissionResult(boolean isCameraGrant) {
        // If granted, the view opens the camera. If refused, the time is stored only when the last
        // stored refusal is older than the interval, so repeated refusals do not push the window
        // forward. A refusal at T is stored; another at T+1h is not; onCreate asks again after
        // T+12h.
        if (isCameraGrant) {
            if (cameraView != null) {
                cameraView.openCamera();
            }
        } else {
            // 记录用户拒绝权限的时间
            long rejectTime = (long) SharePreferenceUtils.get(KEY_REJECTED_TIME, 0L);
            if (System.currentTimeMillis() - rejectTime > rejectIntervalMillis) {
                SharePreferenceUtils.put(KEY_REJECTED_TIME, System.currentTimeMillis());//保存好下次开始计时时间
            }
        }
    }


    /**
     * 播放拍照快门声
     */
    private void playShutterSound() {
        // Sound is on by default; only a stored false stops playback.
        boolean voiceSwitch = (boolean) SharePreferenceUtils.get(KEY_VOICE_SWITCH, true);
        if (!voiceSwitch) {
            //不播放声音
            return;
        }

        // Any player exception is printed and the capture goes on regardless.
        try {
            if (shutterSound != null) {
                shutterSound.stop();
            }
            shutterSound.prepare();
            shutterSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_PERMISSION_CODE reaches onPermissionResult. Requests sent with code 1001
        // are handled by the superclass call alone, and the RxPermissions path calls
        // onPermissionResult itself.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.e("CAMERAACTIVITY", "onRequestPermissionsResult 123");
            boolean result = PermissionUtils.isAllGranted(grantResults);
            onPermissionResult(result);

        }
    }

    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so both buttons end in onPermissionResult, either with
        // the granted flag or with a refusal.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("镜子功能、拍照功能需要申请相机权限，否则无法使用该功能")
                .setPositiveButton("去申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RxPermissions rxPermission = new RxPermissions(CameraActivity.this);
                        // The subscription receives true only when the camera permission is
                        // granted.
                        rxPermission.request(Manifest.permission.CAMERA).subscribe(result -> onPermissionResult(result));
                    }
                })
                .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPermissionResult(false);
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    // 打开相册
    private void openGallery() {
        // The pick comes back through onActivityResult under REQUEST_CODE.
        Intent intent = ImagePicker.buildPickIntent(new Intent());
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showControlBars() {
        if (cameraView != null) {
            // The preview stays unclickable until enableClickAfterDelay restores it
            // ENABLE_CLICK_DELAY_MS later.
            cameraView.setClickable(false);
        }
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        enableClickAfterDelay();
    }

    private void hideControlBars() {
        if (cameraView != null) {
            // Same click lock as showControlBars, so a hide cannot be reversed within a second.
            cameraView.setClickable(false);
        }
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        enableClickAfterDelay();
    }

    // 显示美颜弹窗
    private void showBeautyDialog() {
        // The dialog gets the controller to apply beauty levels directly. The button shows as
        // selected whenever the level is nonzero.
        BeautyDialog dialog = new BeautyDialog(this, cameraController);
        dialog.setBeautyListener(new BeautyDialog.BeautyListener() {
            @Override
            public void onBeautyChanged(int progress) {
                beautyButton.setSelected(progress != 0);
            }
        });
        dialog.show();
    }

    // 显示闪光灯弹窗
    private void showFlashDialog() {
        FlashDialog dialog = new FlashDialog(this);
        dialog.setFlashListener(new FlashDialog.FlashListener() {
            @Override
            public void onTorch() {//常亮
                // Camera id 1 is treated as the front camera for torch and auto, and both are
                // refused with a toast; turning the flash off is always allowed.
                if (cameraController.getCameraId() == 1) {
                    MessageUtils.showToast(CameraActivity.this, "前置摄像头不能开启闪光灯");
                    return;
                }
                cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                flashButton.setImageResource(R.drawable.ic_shanguangdeng_s);
            }

            @Override
            public void onAuto() {//自动
                if (cameraController.getCameraId() == 1) {
                    MessageUtils.showToast(CameraActivity.this, "前置摄像头不能开启闪光灯");
                    return;
                }
                cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashButton.setImageResource(R.drawable.ic_shanguangdeng_s);
            }

            @Override
            public void onClose() {//关闭
                cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashButton.setImageResource(R.drawable.ic_shanguangdeng);
            }
        });
        dialog.setAnchor(flashButton);
        dialog.showPopup();
    }

    //显示新手引导框
    private void showNewUserDialog() {
        // Defaults to true on first run; this method only reads the flag.
        boolean isNewUser = (boolean) SharePreferenceUtils.get(KEY_IS_NEW_USER, true);
        if (isNewUser) {
            NewUserDialog dialog = new NewUserDialog(this);
            dialog.show();
        }
    }

    // 显示亮度调节弹窗
    private void showBrightnessDialog() {
        BrightnessDialog dialog = new BrightnessDialog(this, cameraController);
        dialog.setAnchor(brightnessButton);
        dialog.showPopup();
    }

    // 显示缩放调节弹窗
    private void showScaleDialog() {
        ScaleDialog dialog = new ScaleDialog(this, cameraController);
        dialog.setAnchor(scaleButton);
        dialog.showPopup();
    }

    // 显示延时拍摄弹窗
    private void showDelayDialog() {
        DelayDialog dialog = new DelayDialog(this);
        dialog.setDelayListener(new DelayDialog.DelayListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDelaySelected(long millis) {
                // The chosen delay is stored for takePhotoWithCountdown. For 3000 ms the label
                // reads 2 followed by the millis string; at 0 the label is hidden.
                countdownMillis = millis;
                delayIcon.setImageResource(millis == 0 ? R.drawable.ic_yanshi : R.drawable.ic_yanshi_s);
                countdownText.setText((millis - 1000) / 1000 + getResources().getString(R.string.millis));
                countdownText.setVisibility(millis == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        dialog.setAnchor(delayLayout);
        dialog.showPopup();
    }

    //显示进度条
    private void showProgress() {
        // One dialog instance is reused; if it is already showing, it is dismissed and shown
        // again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(CameraActivity.this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        // The field is cleared only after a real dismiss while the activity is still running, so
        // the next showProgress builds a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 切换拍照/摄影模式
    private void toggleCaptureMode() {
        // onShutterClick reads captureMode: 1 takes a photo, 2 toggles recording.
        if (captureMode == 1) {
            captureMode = 2;
            modeButton.setImageResource(R.drawable.icon_camera);
        } else {
            captureMode = 1;
            modeButton.setImageResource(R.drawable.icon_video);
        }
    }

    // 拍照（带倒计时功能）
    private void takePhotoWithCountdown() {
        // The shutter is disabled for the countdown and re-enabled first in onFinish, so it stays
        // clickable when the payment gate returns early.
        shutterButton.setClickable(false);
        new CountDownTimer(countdownMillis, COUNTDOWN_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                MessageUtils.showToast(CameraActivity.this, "" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                shutterButton.setClickable(true);
                final int count = (int) SharePreferenceUtils.get(KEY_SAVE_COUNT, 0);
                // With count 3 and payment needed, the user is sent to the VIP flow and nothing is
                // saved; with count 2 the save proceeds. Only successful saves raise the count.
                if (count > MAX_SAVE_FREE_COUNT && CacheUtils.isNeedPay()) {//超过免费次数且需要付费，跳转到会员页
                    // With no user id a login hint comes first, and its confirm opens the VIP
                    // page; a logged-in user goes straight there.
                    if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {//还没登录，先弹出提示框
                        LoginDialog dialog = new LoginDialog(CameraActivity.this);
                        dialog.setPayHintListener(new LoginDialog.PayHintListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(CameraActivity.this, PayVipActivity.class));
                            }
                        });
                        dialog.show();
                        return;
                    } else {
                        startActivity(new Intent(CameraActivity.this, PayVipActivity.class));
                    }
                    return;
                }

                // Progress shows before the save, and saveResult dismisses it whether the save
                // worked or failed.
                showProgress();
                final File file = FileUtils.createPhotoFile(getApplicationContext());
                playShutterSound();


                // count was read before the save and is passed on, so saveResult stores count + 1.
                cameraController.savePicture(file, photo -> saveResult(count, file, photo));

            }

            private void saveResult(int count, File file, SavedPhoto photo) {
                dismissProgress();
                // A null photo or an empty path counts as failure; the toast is posted through
                // runOnUiThread.
                if (photo == null || TextUtils.isEmpty(photo.getPath())) {//保存失败
                    runOnUiThread(() -> showSaveFailure());
                    return;
                }

                //记录保存次数和本次保存的路径
                SharePreferenceUtils.put(KEY_SAVE_COUNT, count + 1);
                SharePreferenceUtils.put(KEY_LAST_SAVE_PHOTO_PATH, photo.getPath());

                // Notification id 10002 is the one onDestroy cancels.
                MediaNotifier.getInstance().showNotification(photo, 10002);

                //相册图标更新
                Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
                albumThumb.setImageBitmap(bitmap);

                // The gallery insert and scan run on the pool so the caller is not blocked. A
                // FileNotFoundException from insertImage is printed and the scan broadcast is
                // still sent.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //插入到系统相册
                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // 通知媒体扫描该文件
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    }
                });
            }

        }.start();
    }

    private void showSaveFailure() {
        Toast.makeText(CameraActivity.this, "保存照片失败，请重试或联系客服进行修复", Toast.LENGTH_SHORT).show();
    }

    // 开始录制/停止录制
    private void toggleRecording() {

        // The animator runs while recording and ends when recording stops; the flag flips only
        // after the controller has been called.
        if (cameraController == null || cameraView == null) {
            Toast.makeText(CameraActivity.this, "缺少相机权限，无法使用该功能！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRecording) {
            shutterAnimator.end();
            cameraController.stopRecord();
        } else {
            shutterAnimator.start();
            cameraController.startRecord();
        }
        isRecording = !isRecording;
    }

    // 显示滤镜主面板
    private void showFilterPanel() {
        filterButton.setSelected(true);
        filterLayout.setVisibility(View.VISIBLE);
    }

    // 隐藏滤镜主面板
    private void hideFilterPanel() {
        filterButton.setSelected(false);
        // INVISIBLE keeps the panel's layout space. handleBackPress checks for VISIBLE, so the
        // hidden panel no longer catches back presses.
        filterLayout.setVisibility(View.INVISIBLE);
    }

    // 处理拍照点击事件
    private void onShutterClick(View v) {
        // Storage permission is required for both photo and video. Code 1001 is not routed to
        // onPermissionResult, so the user taps again after granting.
        int storagePermission = PermissionChecker.checkSelfPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission == PermissionChecker.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            return;
        }
        if (captureMode == 1) {
            // 处理拍照模式，倒计时拍摄
            takePhotoWithCountdown();
        } else {
            // 处理视频录制模式，开始/停止录制
            toggleRecording();
        }
    }

    // 初始化变量成员
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        adHelper = new AdHelper();
        // handler and shutterSound are set before initCamera because the touch listener posts to
        // handler.
        handler = new CameraHandler(this);
        shutterSound = MediaPlayer.create(this, R.raw.kaca);
        initCamera(); // 初始化相机

        // 初始化视图
        initView();

        // 滤镜列表、拍摄按钮动画和相册预览图
        initAlbumAndAnimator();

        bindClickListeners(); // 绑定监听器

        // 新手引导：
        showNewUserDialog();

        // 上次用户拒绝相机权限的时间
        long rejectTime = (long) SharePreferenceUtils.get(KEY_REJECTED_TIME, 0L);
        if (System.currentTimeMillis() - rejectTime > rejectIntervalMillis) {//超过间隔时间才再次询问
            checkCameraPermission();
        }
    }

    // 释放变量成员
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera held by CameraHolder when the activity is destroyed.
        CameraHolder.release(true);
        // the pool's idle threads now end after their keep-alive; a save still running hands its
        // album write to a new one
        executor.allowCoreThreadTimeOut(true);
        if (shutterSound != null) {
            shutterSound.release();
        }
        AppCleaner.getInstance().release();
        // 取消通知
        MediaNotifier.getInstance().cancelNotification(10002);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //网格线：
        boolean isShowGridView = (boolean) SharePreferenceUtils.get(KEY_SHOW_GRID_LINE, false);
        gridView.setVisibility(isShowGridView ? View.VISIBLE : View.GONE);

        //前/后摄像头的标志
        updateSwitchState();
        //广告
        adHelper.loadAd(null, this);
    }

    /**
     * Static, with only a weak reference, so a pending delayed message cannot keep a destroyed
     * activity reachable. Any message clears isZoomTouch; only what = 0 is ever sent.
     */
    private final static class CameraHandler extends Handler {
        WeakReference<CameraActivity> activityRef;

        public CameraHandler(CameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            //最后一次触摸过后延时重置缩放标志
            activity.isZoomTouch = false;
        }
    }

    // 延时恢复cameraView的点击
    private void enableClickAfterDelay() {
        // The tick interval equals the whole duration, and onTick does nothing; only onFinish
        // matters.
        CountDownTimer countDownTimer = new CountDownTimer(ENABLE_CLICK_DELAY_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (cameraView != null) {
                    cameraView.setClickable(true);
                }
            }
        };
        countDownTimer.start();
    }

    // 判断权限是否存在
    public boolean checkCameraPermission() {
        // Returns true only when no dialog is shown. CacheUtils.isNeedCameraPermission forces the
        // dialog even when the permission is already granted, and onCreate ignores the result.
        if (CacheUtils.isNeedCameraPermission()) {//检查
            showPermissionDialog();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermit = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermit != PackageManager.PERMISSION_GRANTED) {//没有授权
                showPermissionDialog();
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
}

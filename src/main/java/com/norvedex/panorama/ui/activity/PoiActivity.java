/*
 * Shows one place from a PoiBean on a satellite map, with its name and address, zoom buttons, a
 * navigation dialog and an entry into street view. initParam copies the bean's coordinates into
 * mLat and mLng. initView wires the clicks and the orientation sensor and starts a background
 * panorama lookup; its result comes back through EventBus to panoramaEvent, which shows or hides
 * the street-view button. Map styling and the first centering wait for onMapLoaded. Zooming past a
 * limit snaps back and prompts for VIP when payment is required and MAP_VR is not granted.
 */
package com.norvedex.panorama.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.norvedex.net.AppExecutors;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.panorama.sensor.OrientationSensor;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.common.dialog.CommonDialog;
import com.norvedex.panorama.widget.dialog.NavigationDialog;
import com.norvedex.panorama.databinding.ActivityPoiBinding;
import com.norvedex.panorama.event.PanoramaEvent;
import com.elnorex.ad.config.AD666Utils;
import com.yuanfangtu.ditu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiActivity extends BaseActivity<ActivityPoiBinding> implements View.OnClickListener,
    BaiduMap.OnMapLoadedCallback, OrientationSensor.OnOrientationListener {

    /**
     * Request code used by startIntent so the calling activity can match this screen in
     * onActivityResult.
     */
    public static final int REQUEST_SETTING_HOME = 0X00a6;


    private BaiduMap baiduMap;
    private PoiBean mPoi;
    /**
     * Copied from the PoiBean in initParam; read by requestPanorama and passed to the street-view
     * screen.
     */
    private double mLat;
    private double mLng;

    private OrientationSensor orientationSensor;
    /**
     * Only the first showPoiLocation sets a zoom level; later recenters keep the user's current
     * zoom.
     */
    private boolean isFirstRequest = true;
    private boolean isRequestLocation = false;


    //----------百度地图所需参数
    private int mXDirection = -1;
    //----------百度地图所需参数    结束



    @Override
    protected int initLayout(Bundle savedInstanceState) {

        return R.layout.activity_poi;
    }

    /**
     * Relies on mLat and mLng already being filled from the PoiBean. The SDK call takes longitude
     * first. Any exception is printed and no event is posted, so the street-view button keeps its
     * layout visibility.
     */
    private void requestPanorama() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(PoiActivity.this);

                    BaiduPanoData baiduPanoData = mPanoramaRequest.getPanoramaInfoByLatLon
                        (mLng, mLat);
                    PanoramaEvent panoramaEvent = new PanoramaEvent();
                    // success is true only when a street panorama exists; the pid goes into
                    // result, but panoramaEvent reads only success.
                    panoramaEvent.success = baiduPanoData.hasStreetPano();
                    panoramaEvent.result = baiduPanoData.getPid();
                    EventBus.getDefault().post(panoramaEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startIntent(Activity activity, PoiBean poi) {
        Intent intent = new Intent(activity, PoiActivity.class);
        intent.putExtra("mPoi", poi);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    /**
     * Of these callbacks, only the finish callback acts; the start and in-progress ones are empty.
     */
    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // 卫星地图控制
            float max = mPoi != null && mPoi.isWorld() ? 8f : 18f;
            // Example: for a local place the cap is 18, so finishing at 18.5 while payment is
            // required and MAP_VR is not granted animates back to 15 and shows the VIP dialog. The
            // snap target (15, or 7 for world places) sits below the cap (18, or 8), so the
            // animation's own finish does not trigger this again.
            if (mapStatus.zoom > max && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {// VIP、其他特许功能
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .zoomTo(mPoi.isWorld() ? 7f : 15f));
                showVipDialog();

            }

        }
    };


    /**
     * Runs from onMapLoaded. It switches to satellite, installs the zoom-limit listener, styles
     * the location layer, then does the first centering on the place.
     */
    public void initLocationSdk() {
        viewBinding.mapView.showZoomControls(false);

        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);// 卫星地图

        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);

        // NORMAL mode does not move the map when location data changes, so showPoiLocation moves
        // it explicitly.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL,                 //普通模式
            true,                                 //显示当前方向
            null,                                // 图标
            Integer.MIN_VALUE, Integer.MIN_VALUE);                               //精度圈的填充色与边框色
        baiduMap.setMyLocationConfiguration(locationConfiguration);

        showPoiLocation(mPoi);
    }

    @Override
    public void initParam() {
        super.initParam();

        if (getIntent() != null) {
            // Reads the parcelable that startIntent stored under "mPoi".
            mPoi = getIntent().getParcelableExtra("mPoi");
        }

        if (mPoi != null) {
            mLat = mPoi.getLatitude();
            mLng = mPoi.getLongitude();
            // A coordinate exactly equal to 0 counts as no location. The dialog closes the screen
            // only on confirm, and the name and address below are still filled meanwhile.
            if (mLat == 0 || mLng == 0) {
                showCommonDialog("", "抱歉，没有查到该位置的地理信息", new CommonDialog
                    .ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            viewBinding.tvName.setText(mPoi.getName());
            viewBinding.tvAddress.setText(mPoi.getAddress());
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The sensor is only built here; onResume starts it and onPause stops it.
        orientationSensor = new OrientationSensor(this);
        //默认监听类保持和activity的生命周期一致
        orientationSensor.setOnOrientationListener(this);

        // Map calls made later from onPause, onResume and the click handlers all use this handle.
        baiduMap = viewBinding.mapView.getMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.cardGoThere.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.ivCurrentPanorama.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        // INVISIBLE keeps the notice's space in the layout when it is hidden.
        viewBinding.llMapNotice.setVisibility(AD666Utils.isShowMapNotice() ? View.VISIBLE : View.INVISIBLE);
        // The text is replaced only when a notice is configured; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(AD666Utils.getMapNotice())) {
            viewBinding.tvMapNotice.setText(AD666Utils.getMapNotice());
        }
        requestPanorama();

    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_location://定位图标
                // Recentering after the first time leaves the zoom untouched, because
                // isFirstRequest is already false.
                showPoiLocation(mPoi);
                break;
            // 缩放控制
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.ivCurrentPanorama:
                // Street view is blocked only when payment is required and MAP_VR is not granted;
                // either condition alone lets it open.
                if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
                    showVipDialog();
                } else {
                    BaiduPanoramaActivity.startMe(this, mLat, mLng);
                }

                break;
            case R.id.cardGoThere:
                NavigationDialog dialog = new NavigationDialog(this);
                dialog.setPoi(mPoi);
                dialog.show();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMapType:
                //切换卫星图与普通地图
                int mapType = baiduMap.getMapType() - 1;
                if (mapType <= 0)
                    mapType = BaiduMap.MAP_TYPE_SATELLITE;
                baiduMap.setMapType(mapType);
                /*
                 * MAP_TYPE_NORMAL 普通地图
                 * MAP_TYPE_SATELLITE 卫星图
                 */

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The panorama SDK manager is set up before super.onCreate, ahead of everything the base
        // onCreate runs; initialisation errors are ignored by the empty callback.
        BMapManager bMapManager = new BMapManager(getApplicationContext());
        bMapManager.init(error -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapLoaded() {
        // 地图加载完成，隐藏缩放控件
        View child = viewBinding.mapView.getChildAt(1);
        // Hides the map view's second child only if it is an ImageView or ZoomControls; any other
        // child at that index is left alone.
        if (child != null) {
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // Map styling and centering are deferred to here so they run only once the map has loaded.
        initLocationSdk();
    }

    @Override
    public void onOrientationChanged(float x) {
        // Stored so that the next showPoiLocation draws the marker with the current heading.
        mXDirection = (int) x;

        // 构造定位数据
        if (baiduMap != null && baiduMap.getLocationData() != null) {

            // Rebuilds the location data with only the direction changed, copying latitude,
            // longitude and accuracy. This is skipped until showPoiLocation has set the first
            // data.
            MyLocationData locData = new MyLocationData.Builder()
                .direction(x)
                .latitude(baiduMap.getLocationData().latitude)
                .longitude(baiduMap.getLocationData().longitude)
                .accuracy(baiduMap.getLocationData().accuracy)
                .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        viewBinding.mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        // The map, the location layer and the sensor are all paused before super.onPause, so no
        // orientation updates reach a paused map.
        viewBinding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes in the same order as onPause pauses, then requests a popup ad on every resume.
        viewBinding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();
        mAD.showPopupAd(this);
    }

    @Override
    protected void onDestroy() {
        viewBinding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    /*定位中心点*/
    public void showPoiLocation(PoiBean locationInfo) {
        // A null place is ignored, leaving the map where it is.
        if (locationInfo != null) {
            MapStatus.Builder mapStatus = new MapStatus.Builder();
            mapStatus.target(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()));
            if (isFirstRequest) {
                // World places start at zoom 7 and others at 15, the same values the zoom-limit
                // listener snaps back to.
                mapStatus.zoom(locationInfo.isWorld() ? 7f : 15f);
                isFirstRequest = false;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                .direction(mXDirection)
                .latitude(locationInfo.getLatitude())
                .longitude(locationInfo.getLongitude())
                .accuracy(locationInfo.getAccuracy())
                .build();

            // 设置定位中心点
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
        }
    }

    /**
     * 放大
     */
    public void zoomIn() {
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        float currentMapZoomLevel = baiduMap.getMapStatus().zoom;
        // At the maximum level the zoom-in button does nothing; zoomOut below does the same at the
        // minimum.
        if (maxZoomLevel > currentMapZoomLevel) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        float minZoomLevel = baiduMap.getMinZoomLevel();
        float currentMapZoomLevel = baiduMap.getMapStatus().zoom;
        if (minZoomLevel < currentMapZoomLevel) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * Delivery on the main thread is needed because requestPanorama posts from the network
     * executor. GONE also removes the button's space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent panoramaEvent) {
        // 是否存在街景地图
        viewBinding.ivCurrentPanorama.setVisibility(panoramaEvent.success ? View.VISIBLE : View.GONE);
    }
}

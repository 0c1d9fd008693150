/*
 * Robolectric tests that open PoiActivity on a PoiBean and check what it shows and how it reacts:
 * the name and address, the map type, the zoom and centre, the VIP gate on deep zoom, navigation,
 * street view and the sensor heading. Each test builds its POI with poi(), opens the screen
 * through launch(), acts on the binding's views or on the BaiduMap, and reads the result back from
 * that same map. BaiduMap.animateMapStatus calls the status listener synchronously, so a zoom's
 * effect can be asserted on the next line.
 */
package com.norvedex.panorama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.TestServer;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.widget.dialog.NavigationDialog;
import com.yuanfangtu.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gson reads this lenient JSON, with single quotes and unquoted keys. The address is always
     * the name plus "路1号". A name that contains a single quote would break the JSON.
     * SearchAddressActivityTest also uses this helper.
     */
    static PoiBean poi(String name, double lat, double lng, boolean world) {
        return new Gson().fromJson("{name:'" + name + "', address:'" + name + "路1号', latitude:" + lat
            + ", longitude:" + lng + ", world:" + world + "}", PoiBean.class);
    }

    /**
     * Caches login data whose userFeatures hold MAP_VR, which is the feature that lifts the VIP
     * limits in these tests. The zoom test calls it after launch, and the change still applies, so
     * the activity checks the feature each time, not once at start.
     */
    static void signInWithMapVr() {
        CacheUtils.setLoginData(new Gson().fromJson("{userFeatures:[{feature:'MAP_VR'}]}", LoginVO.class));
    }

    /**
     * The POI is passed under the extra key "mPoi". idleMainLooper runs the main-looper tasks
     * queued during setup() before the test reads any state.
     */
    private PoiActivity launch(PoiBean poi) {
        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class,
            new Intent(app, PoiActivity.class).putExtra("mPoi", poi)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static BaiduMap map(PoiActivity activity) {
        return activity.viewBinding.mapView.getMap();
    }

    /**
     * Fails with a NullPointerException if no dialog has been shown yet.
     */
    private static String latestDialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)).getText().toString();
    }

    @Test
    public void opensOnThePoiWithSatelliteMapAtLocalOrWorldZoom() {
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        assertEquals("天安门", activity.viewBinding.tvName.getText().toString());
        assertEquals("天安门路1号", activity.viewBinding.tvAddress.getText().toString());
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map(activity).getMapType());
        assertEquals(15f, map(activity).getMapStatus().zoom, 0);
        assertEquals(39.9087, map(activity).getMapStatus().target.latitude, 0);
        // The my-location data is placed on the POI itself, not on the device position.
        assertEquals(39.9087, map(activity).getLocationData().latitude, 0);

        // A POI with world set to true opens at zoom 7 instead of 15.
        assertEquals(7f, map(launch(poi("Louvre", 48.8606, 2.3376, true))).getMapStatus().zoom, 0);
    }

    @Test
    public void poiWithoutLocationShowsDialogWhoseConfirmCloses() {
        // A latitude of 0 counts as "no location", even though the longitude is valid.
        PoiActivity activity = launch(poi("无名", 0, 116.3975, false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("抱歉，没有查到该位置的地理信息",
            ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(R.id.btnDialogConfirm).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * For a local POI, zoom 18 is still free. Going to 19 puts the map back to the opening zoom of
     * 15, not to the previous 18, and shows the 开通会员 dialog. A world POI already snaps back at 9,
     * down to its opening zoom of 7.
     */
    @Test
    public void zoomPastTheFreeLimitSnapsBackAndOffersVipUnlessMapVrIsHeld() {
        PoiActivity local = launch(poi("天安门", 39.9087, 116.3975, false));
        map(local).animateMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        assertEquals(18f, map(local).getMapStatus().zoom, 0);
        map(local).animateMapStatus(MapStatusUpdateFactory.zoomTo(19f));
        assertEquals(15f, map(local).getMapStatus().zoom, 0);
        assertEquals("开通会员", latestDialogTitle());

        PoiActivity world = launch(poi("Louvre", 48.8606, 2.3376, true));
        map(world).animateMapStatus(MapStatusUpdateFactory.zoomTo(9f));
        assertEquals(7f, map(world).getMapStatus().zoom, 0);

        signInWithMapVr();
        map(local).animateMapStatus(MapStatusUpdateFactory.zoomTo(19f));
        assertEquals(19f, map(local).getMapStatus().zoom, 0);
    }

    @Test
    public void locateRecentresKeepingZoomAndZoomButtonsStepOneLevel() {
        signInWithMapVr();
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        BaiduMap map = map(activity);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.24, 121.49)).build()));
        activity.viewBinding.ivZoomIn.performClick();
        activity.viewBinding.btnLocation.performClick();
        assertEquals(39.9087, map.getMapStatus().target.latitude, 0);
        assertEquals(16f, map.getMapStatus().zoom, 0);

        activity.viewBinding.ivZoomOut.performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void mapTypeButtonToggles() {
        // The map opens in satellite view, so the first click gives normal and the second gives
        // satellite again.
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        activity.viewBinding.ivMapType.performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map(activity).getMapType());
        activity.viewBinding.ivMapType.performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map(activity).getMapType());
    }

    @Test
    public void goThereOffersNavigationWithGeoIntentOrToastWhenNoMapApp() {
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        activity.viewBinding.cardGoThere.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NavigationDialog);
        dialog.findViewById(R.id.btnNavigate).performClick();
        Intent geo = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI puts latitude first and formats both coordinates to six decimals.
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:39.908700,116.397500?q="));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The activity has to catch that and show the toast.
        shadowOf(app).checkActivities(true);
        activity.viewBinding.cardGoThere.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNavigate).performClick();
        assertEquals("没有可用于导航的地图应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streetViewButtonAppearsWherePanoramaExistsAndIsBehindVip() {
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        View button = activity.viewBinding.ivCurrentPanorama;
        // The button only appears once PanoramaRequest finds a place with a panorama id within 200
        // metres of the POI. That answer arrives off the main thread, so the test waits for it.
        TestServer.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        assertEquals("开通会员", latestDialogTitle());

        signInWithMapVr();
        button.performClick();
        assertEquals(BaiduPanoramaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headingFollowsTheOrientationSensor() {
        // The orientation sensor is added before launch so that the activity finds it when it
        // registers its listener.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        PoiActivity activity = launch(poi("天安门", 39.9087, 116.3975, false));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(orientation).setValues(new float[]{90.5f, 0, 0}).build());
        assertNotNull(map(activity).getLocationData());
        // values[0] becomes the direction, while the latitude stays the POI's.
        assertEquals(90.5f, map(activity).getLocationData().direction, 0);
        assertEquals(39.9087, map(activity).getLocationData().latitude, 0);
    }
}

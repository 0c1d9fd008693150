/*
 * Starts four activities that need no server answer and checks each through its views.
 * PolicyActivity picks a title and page from its "type" extra and exposes a JavaScript bridge.
 * CompassActivity turns orientation sensor events into dial rotation and heading text.
 * ScenicTabActivity switches pages and the search type. ScenicActivity shows the spot passed in
 * its "scenicSpotVO" extra.
 */
package com.norvedex.panorama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.panorama.bean.Constant;
import com.yuanfangtu.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * The panorama pages that need no server answer: Policy, Compass, ScenicTab, ScenicActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesScreensTest {

    /**
     * Builds and sets up a PolicyActivity whose int "type" extra selects the page.
     */
    private static PolicyActivity policy(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    @Test
    public void policyTypesPickTitleAndPageAndTheBridgeAnswers() {
        // One title and URL prefix per type from 1 to 6, read at index type - 1. URLs are compared
        // with startsWith, so anything after the prefix is not checked.
        String[][] expected = {
                {"用户协议", "http://policy.example/user_agreement.html?n="},
                {"隐私政策", "http://policy.example/earthdq_ngd.html?n="},
                {"会员服务协议", "http://policy.example/vip_agreement.html?n="},
                {"个人信息收集清单", "http://policy.example/earthdq_personal.html"},
                {"第三方SDK共享清单", "http://policy.example/earthdq_ngd_other_sdk.html"},
                {"用户协议和隐私政策", "file:///android_asset/user_agreement_and_privacy.html"}};
        for (int type = 1; type <= 6; type++) {
            PolicyActivity activity = policy(type);
            assertEquals(expected[type - 1][0], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(expected[type - 1][1]));
        }
        // Type 0 falls outside the table. It is used only to reach the bridge registered under
        // "DuanZiObject" and check its three answers.
        PolicyActivity activity = policy(0);
        PolicyActivity.CompanyInfoBridge bridge = (PolicyActivity.CompanyInfoBridge)
                shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("DuanZiObject");
        assertEquals("MagicShow", bridge.getAppName());
        assertEquals("示例科技有限公司", bridge.getCompany());
        assertEquals("10000", bridge.getKefuQQ());
    }

    @Test
    public void compassDialAndHeadingFollowTheOrientation() {
        // The orientation sensor is added to the shadow SensorManager before the activity is
        // built, so the activity finds a sensor to listen to.
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensorManager).addSensor(sensor);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Each direction covers 45 degrees centred on it.
        Object[][] cases = {{337f, "西北 337°"}, {359.6f, "北 0°"}};
        // 337 is 23 degrees from north, just outside its 22.5-degree half-band, so it reads as the
        // north-west direction. 359.6 is inside the band and rounds to 0.
        for (Object[] c : cases) {
            float heading = (Float) c[0];
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{heading, 0f, 0f}).build());
            // The dial turns by the negative heading, so north on the dial keeps pointing north.
            assertEquals(-heading, ((ImageView) activity.findViewById(R.id.ivDial)).getRotation(), 0.01f);
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.tvHeading)).getText().toString());
        }
    }

    @Test
    public void scenicTabHighlightsTheSelectedPageAndSearchesItsType() {
        ScenicTabActivity activity = Robolectric.buildActivity(ScenicTabActivity.class).setup().get();
        // Two pages. The selected tab's text is white and the other tab's is black.
        assertEquals(2, activity.viewBinding.viewPager.getAdapter().getCount());
        assertEquals(0xFFFFFFFF, activity.viewBinding.tabDomestic.getCurrentTextColor());
        assertEquals(0xFF000000, activity.viewBinding.tabGlobal.getCurrentTextColor());

        // Searching from the first page passes apiType "baidu". After switching to the second
        // page, it passes "google" and worldwide true.
        activity.viewBinding.btnSearch.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchScenicActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("baidu", search.getStringExtra("apiType"));

        activity.viewBinding.tabGlobal.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.viewBinding.viewPager.getCurrentItem());
        assertEquals(0xFFFFFFFF, activity.viewBinding.tabGlobal.getCurrentTextColor());
        assertEquals(0xFF000000, activity.viewBinding.tabDomestic.getCurrentTextColor());
        activity.viewBinding.btnSearch.performClick();
        search = shadowOf(activity).getNextStartedActivity();
        assertEquals("google", search.getStringExtra("apiType"));
        assertTrue(search.getBooleanExtra("worldwide", false));

        // The close button finishes the activity.
        activity.viewBinding.btnClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scenicActivityShowsItsSpot() {
        // openType GOOGLE makes the activity load the street URL built from latitude, longitude
        // and panoId; the url field is ignored.
        ScenicSpotVO spot = new Gson().fromJson("{title:'Eiffel', openType:'GOOGLE', latitude:48.858, longitude:2.2945,"
                + " panoId:'p1', url:'https://unused.example/'}", ScenicSpotVO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicActivity.class).putExtra("scenicSpotVO", spot);
        ScenicActivity activity = Robolectric.buildActivity(ScenicActivity.class, intent).setup().get();

        assertEquals("Eiffel", activity.viewBinding.tvTitle.getText().toString());
        assertEquals(Constant.getGoogleStreetUrl(48.858, 2.2945, "p1"), shadowOf(activity.viewBinding.webView).getLastLoadedUrl());
    }
}

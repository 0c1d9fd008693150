/*
 * Checks the CacheUtils sign-in rules (paywall, per-feature limits and config lookup), that
 * HttpUtils service calls to a port with no listener come back as failed results instead of
 * throwing, and that BaseApplication.currentLocation follows simulated GPS fixes. The first test
 * relies on no login data being stored yet, then replaces it three times through setLoginData,
 * building each LoginVO from JSON with login().
 */
package com.norvedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.FeedbackDto;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.constants.SysConfigEnum;
import com.norvedex.panorama.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * Gson parses this lenient JSON, with single quotes and unquoted keys. The config text is
     * spliced in as an object literal, and the feature text adds fields to the single MAP_VR
     * entry. For example, login("{}", "limitAmount:true, amount:0") yields one MAP_VR feature with
     * amount 0.
     */
    private static LoginVO login(String config, String feature) {
        return new com.google.gson.Gson().fromJson("{userId:'u1', config:" + config + ", userFeatures:[{feature:'MAP_VR', "
                + feature + "}]}", LoginVO.class);
    }

    @Test
    public void paywallAndFeatureRules() {
        // before any sign-in: empty user, paywall on, nothing usable
        assertEquals(null, CacheUtils.getLoginData().getUserId());
        assertFalse(CacheUtils.isLogin());
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertEquals("", CacheUtils.getConfig(SysConfigEnum.VIP_DES));

        // Expiry times are relative to now: 1000 ms in the past makes canUse false, and 60000 ms
        // ahead makes it true.
        long now = System.currentTimeMillis();
        CacheUtils.setLoginData(login("{}", "limitExpireTime:true, expireTime:" + (now - 1000)));
        assertFalse("expired", CacheUtils.canUse(FeatureEnum.MAP_VR));
        // With config {} there is no isNeedPay key, and a missing key leaves the paywall on.
        assertTrue("config missing: pay needed", CacheUtils.isNeedPay());
        // The config string 'false' turns the paywall off, even though the only feature's amount
        // is 0 and canUse is false.
        CacheUtils.setLoginData(login("{isNeedPay:'false'}", "limitAmount:true, amount:0"));
        assertFalse("used up", CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse("config: no pay", CacheUtils.isNeedPay());
        CacheUtils.setLoginData(login("{VIP_DES:'d'}", "limitExpireTime:true, expireTime:" + (now + 60000)));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // A live MAP_VR feature lifts the paywall even though this config has no isNeedPay key.
        assertFalse("a member passes the paywall", CacheUtils.isNeedPay());
        assertEquals("d", CacheUtils.getConfig(SysConfigEnum.VIP_DES));
    }

    @Test
    public void unreachableServerAnswersFailureNotException() {
        // The base URL meta-data is set before getService is called. Port 1 refuses the
        // connection, and each call must still return a result whose success() is false.
        TestServer.pointAt("http://127.0.0.1:1/"); // nothing listens on port 1
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        FeedbackDto dto = new FeedbackDto();
        dto.setContent("x");
        assertFalse(api.addFeedback(dto).success());
        assertFalse(api.userFeatures(new BaseDto()).success());
    }

    @Test
    public void currentLocationFollowsLocationUpdates() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals("", BaseApplication.currentLocation.getCity());
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the main looper so that the listener callback queued by simulateLocation runs
        // before the coordinates are read.
        ShadowLooper.idleMainLooper();
        assertEquals(30.25, BaseApplication.currentLocation.getLatitude(), 1e-9);
        assertEquals(120.15, BaseApplication.currentLocation.getLongitude(), 1e-9);
    }
}

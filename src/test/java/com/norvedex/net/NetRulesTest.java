package com.norvedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.FeedbackDto;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.UserFeatureVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.constants.SysConfigEnum;
import com.norvedex.panorama.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    private static LoginVO login(String config, UserFeatureVO... features) {
        LoginVO vo = new com.google.gson.Gson().fromJson("{userId:'u1', config:" + config + "}", LoginVO.class);
        vo.setUserFeatures(Arrays.asList(features));
        return vo;
    }

    @Test
    public void paywallAndFeatureRules() {
        // before any sign-in: empty user, paywall on, nothing usable
        assertEquals(null, CacheUtils.getLoginData().getUserId());
        assertFalse(CacheUtils.isLogin());
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertEquals("", CacheUtils.getConfig(SysConfigEnum.VIP_DES));

        long now = System.currentTimeMillis();
        CacheUtils.setLoginData(login("{}", new UserFeatureVO(FeatureEnum.MAP_VR, false, 0, true, now - 1000)));
        assertFalse("expired", CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue("config missing: pay needed", CacheUtils.isNeedPay());
        CacheUtils.setLoginData(login("{}", new UserFeatureVO(FeatureEnum.MAP_VR, true, 0, false, 0)));
        assertFalse("used up", CacheUtils.canUse(FeatureEnum.MAP_VR));
        CacheUtils.setLoginData(login("{isNeedPay:'false', VIP_DES:'d'}", new UserFeatureVO(FeatureEnum.MAP_VR, false, 0, true, now + 60000)));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isNeedPay());
        assertEquals("d", CacheUtils.getConfig(SysConfigEnum.VIP_DES));
    }

    @Test
    public void linqMapJoinFirst() {
        assertEquals("2\n4", Linq.of(Arrays.asList(1, 2)).map(i -> i * 2).join("\n"));
        assertEquals("a", Linq.of(Arrays.asList("a", "b")).map(s -> s).first());
        assertNull(Linq.of(Collections.<String>emptyList()).first());
        assertEquals("", Linq.of((java.util.List<String>) null).join(","));
    }

    @Test
    public void unreachableServerAnswersFailureNotException() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(HttpUtils.BASE_URL_KEY, "http://127.0.0.1:1/");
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
        ShadowLooper.idleMainLooper();
        assertEquals(30.25, BaseApplication.currentLocation.getLatitude(), 1e-9);
        assertEquals(120.15, BaseApplication.currentLocation.getLongitude(), 1e-9);
    }
}

/*
 * Checks the network layer against a local test server: sign-in caching, auto-login, and how a
 * payment order moves from pending to paid. In setUp the test registers itself on EventBus, and
 * its catch-all subscriber queues every posted event. next() reads that queue with a 10-second
 * timeout, so results that arrive asynchronously can be asserted in order. tearDown unregisters
 * the test and clears the paid flag.
 */
package com.norvedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.norvedex.net.InterfaceManager.LoginInterface;
import com.norvedex.net.InterfaceManager.PayInterface;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.OrderStatusDto;
import com.norvedex.net.common.vo.ProductVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.constants.PayStatusEnum;
import com.norvedex.net.constants.PayTypeEnum;
import com.norvedex.net.event.AutoLoginEvent;
import com.norvedex.net.event.PayEvent;
import com.norvedex.net.util.SharePreferenceUtils;
import com.norvedex.server.StandInServer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    /**
     * Thread-safe and unbounded, because events may be posted from background threads while the
     * test thread waits.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private StandInServer server;
    private CommonApiService api;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = TestServer.start();
        api = HttpUtils.getInstance().getService(CommonApiService.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PayTask.setPaid(false);
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        // Fails with "no event" if nothing arrives within 10 seconds and throws ClassCastException
        // if the next event has another type, so events must be awaited in the order they are
        // posted.
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return type.cast(event);
    }

    private static String uniqueName() {
        return "user" + System.nanoTime();
    }

    @Test
    public void signInIsCachedAndSurvivesRestart() throws Exception {
        String name = uniqueName();
        assertTrue(LoginInterface.login(name, "secret").success());
        String userId = CacheUtils.getLoginData().getUserId();
        assertFalse(userId.isEmpty());

        // a restart re-opens the preferences from the stored file
        SharePreferenceUtils.init(RuntimeEnvironment.getApplication());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        assertEquals(userId, CacheUtils.getLoginData().getUserId());

        // Resetting the login date triggers an auto-login that succeeds from the stored
        // credentials and keeps the same user id.
        LoginInterface.resetLoginDate();
        assertTrue(next(AutoLoginEvent.class).isSuccess());
        assertEquals(userId, CacheUtils.getLoginData().getUserId());
    }

    @Test
    public void onlyTheBillingStandInMarksAnOrderPaid() throws Exception {
        LoginInterface.login(uniqueName(), "secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayInterface.getVipList();
        // The plan list arrives as an ArrayList event, and its first plan is used for every order
        // below.
        ProductVO plan = (ProductVO) next(ArrayList.class).get(0);

        PayInterface.pay(activity, plan, PayTypeEnum.ALIPAY_APP, "", "");
        // The first PayEvent carries the new order's number.
        String orderNo = next(PayEvent.class).getOrderNo();
        // a plain POST of the order number to the server marks nothing paid
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/payNotify").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"orderNo\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
        // The server has no payNotify route and answers 404, so the order stays PENDING.
        assertEquals(404, post.getResponseCode());
        assertEquals(PayStatusEnum.PENDING, api.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());

        // WeChat is not installed here: the real SDK refuses
        PayDao.getInstance().setActivity(activity).setApi(WXAPIFactory.createWXAPI(activity, "wx00000000standin"));
        PayInterface.pay(activity, plan, PayTypeEnum.WXPAY_APP, "", "");
        assertFalse(next(PayEvent.class).isSucceed());

        // With paid set, an Alipay order succeeds, the server reports it PAID, and the user's
        // first feature becomes MAP_VR.
        PayTask.setPaid(true);
        PayInterface.pay(activity, plan, PayTypeEnum.ALIPAY_APP, "", "");
        PayEvent paid = next(PayEvent.class);
        assertTrue(paid.isSucceed());
        assertEquals(PayStatusEnum.PAID, api.orderStatus(new OrderStatusDto(paid.getOrderNo())).getData().getPayStatus());
        assertEquals(FeatureEnum.MAP_VR, api.userFeatures(new BaseDto()).getData().get(0).getFeature());
    }
}

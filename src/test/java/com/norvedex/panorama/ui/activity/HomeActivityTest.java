/*
 * Drives HomeActivity through Robolectric against the server started in launch(). The activity
 * asks for the home spot list, fills the RecyclerView, and loads the selected spot into the
 * WebView at child index 1 of webContainer. Tests read the page through the shadow WebView's
 * client and its last-loaded URL, so javascript: calls made by the activity appear as loaded URLs.
 * The test registers on the default EventBus before setup so it receives the same list event as
 * the screen. The main-looper queue size shows whether the hide-script loop is scheduled only
 * once.
 */
package com.norvedex.panorama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.elnorex.magicshow.activity.SettingActivity;
import com.google.gson.Gson;
import com.norvedex.net.TestServer;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.panorama.BaseApplication;
import com.norvedex.panorama.bean.Constant;
import com.norvedex.panorama.common.dialog.CommonDialog;
import com.norvedex.panorama.event.ScenicEvent;
import com.norvedex.panorama.ui.adapter.HomeScenicAdapter;
import com.norvedex.panorama.ui.fragment.BaiduMapFragment;
import com.norvedex.panorama.ui.fragment.TabFragment;
import com.norvedex.panorama.ui.fragment.VRScenicFragment;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The panorama home screen, launched as the app launches it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * URL of the first spot in the server's default data. It is loaded at start and loaded again
     * by the first baidumap link.
     */
    private static final String FIRST = "https://720yun.com/t/5bvkc92hppm?";
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    /**
     * Last list event received; it stays null until the server's answer is posted.
     */
    private ScenicEvent.HomeVRListMessageEvent answer;

    @Before
    public void launch() {
        TestServer.start();
        // Registering before setup() means the answer to the request made while the activity
        // starts cannot be missed.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy, then unregisters, so each test ends
        // with the screen torn down.
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAnswer(ScenicEvent.HomeVRListMessageEvent event) {
        answer = event;
    }

    private WebView web() {
        // The cast assumes the WebView is the second child of webContainer; another layout order
        // would make it throw.
        return (WebView) activity.viewBinding.webContainer.getChildAt(1);
    }

    private WebViewClient client() {
        return shadowOf(web()).getWebViewClient();
    }

    private String lastUrl() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private void tapRow(int position) {
        TestServer.row(activity.viewBinding.recyclerView, position).performClick();
    }

    /**
     * A minimal request carrying only the URL (GET, no headers, not main frame, no gesture), so
     * the client's hooks can be called directly.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Counts the messages waiting on the main looper. The cast only works in Robolectric's paused
     * looper mode.
     */
    private int queued() {
        return ((org.robolectric.shadows.ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize();
    }

    @Test
    public void startAsksServerFillsListAndLoadsFirstSpotWithOneHideLoop() {
        // The answer reaches this test's subscriber before the screen's, which closes the progress.
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // waitUntil kept running the looper until the latest dialog (the progress dialog) closed,
        // so the answer has been delivered by now.
        assertNotNull(answer);
        assertTrue(answer.success);
        // The default data yields three spots, and the title and URL shown come from the first
        // one.
        assertEquals(3, activity.viewBinding.recyclerView.getAdapter().getItemCount());
        assertEquals("泰山景区", activity.viewBinding.tvTitle.getText().toString());
        assertEquals(FIRST, lastUrl());
        WebSettings settings = web().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());

        // A page start injects hideTop at once and schedules a repeat on the main looper.
        client().onPageStarted(web(), FIRST, null);
        assertEquals("javascript:hideTop()", lastUrl());
        // Snapshot taken after the first page start. A second start of the same page must not
        // schedule another repeat, so the count stays equal.
        int queued = queued();
        client().onPageStarted(web(), FIRST, null);
        assertEquals(queued, queued());
        // Blanking the page and advancing 50 ms lets the scheduled run reload
        // javascript:hideTop(). An unchanged count means the run re-posted exactly one message.
        web().loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("javascript:hideTop()", lastUrl());
        assertEquals(queued, queued());
    }

    @Test
    public void listTapOpensSpotOnceAndVipSpotAsksForVip() {
        // Tapping row 1 switches both the title and the loaded URL to that spot.
        tapRow(1);
        assertEquals("黄山景区", activity.viewBinding.tvTitle.getText().toString());
        assertEquals("https://720yun.com/t/favkte8w0fb?", lastUrl());
        // After blanking the page, tapping the already selected row leaves about:blank as the last
        // URL, so the same spot is not reloaded.
        web().loadUrl("about:blank");
        tapRow(1);
        assertEquals("about:blank", lastUrl());

        // Replaces the list with a single spot flagged vip. Tapping it shows a CommonDialog and
        // keeps the previous title, so the page is not switched.
        ScenicSpotVO vip = new Gson().fromJson("{title:'VIP', url:'https://720yun.com/t/vip', vip:true}", ScenicSpotVO.class);
        ((HomeScenicAdapter) activity.viewBinding.recyclerView.getAdapter()).setData(Collections.singletonList(vip));
        tapRow(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("黄山景区", activity.viewBinding.tvTitle.getText().toString());
    }

    @Test
    public void previousAndNextStopAtTheEndsWithToasts() {
        // Previous at index 0 shows a toast. Two Next presses move from 0 to 2 without a toast, so
        // the count stays 1. A third Next at the last of three spots shows a toast, and Previous
        // then moves back to 1 without another.
        activity.viewBinding.ivPreview.performClick();
        assertEquals("当前已是第一个", ShadowToast.getTextOfLatestToast());
        activity.viewBinding.ivNext.performClick();
        activity.viewBinding.ivNext.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.viewBinding.ivNext.performClick();
        assertEquals("当前已是最后一个", ShadowToast.getTextOfLatestToast());
        activity.viewBinding.ivPreview.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Fragments are found by a tag equal to their class's simple name, so this depends on the
     * activity adding them under that tag.
     */
    private Fragment fragment(Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void panelButtonsShowFragmentsAndBackHidesThemThenExitsOnSecondPress() {
        // All three panel buttons are pressed before the looper is idled, and all three fragments
        // end up visible together.
        activity.viewBinding.homeScenic.performClick();
        activity.viewBinding.homeVR.performClick();
        activity.viewBinding.homeBaiduMap.performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = fragment(TabFragment.class);
        assertTrue(tab.isVisible());
        assertTrue(fragment(VRScenicFragment.class).isVisible());
        assertTrue(fragment(BaiduMapFragment.class).isVisible());
        RecyclerView.Adapter<?> vrList = ((RecyclerView) fragment(VRScenicFragment.class).getView()).getAdapter();
        // The VR fragment fills its own list from the server, which answers with four entries.
        TestServer.waitUntil(() -> vrList.getItemCount() == 4);
        MapStatus status = ((MapView) fragment(BaiduMapFragment.class).getView()).getMap().getMapStatus();
        // The map starts centred on BaseApplication.currentLocation.
        assertEquals(BaseApplication.currentLocation.getLatitude(), status.target.latitude, 1e-9);

        // Back hides the most recently shown fragment first: the tab, then the VR list, then the
        // map.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(tab.isVisible());
        assertTrue(fragment(VRScenicFragment.class).isVisible());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment(BaiduMapFragment.class).isVisible());

        // Showing the scenic panel again reuses the same TabFragment instance, and the fragment
        // count stays three, so no duplicate is added.
        activity.viewBinding.homeScenic.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(tab, fragment(TabFragment.class));
        assertTrue(tab.isVisible());
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        // Hides the tab again, so the next presses reach the exit handling.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // The first Back with no panel shown only shows a toast, and the second Back finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettingsAndMenuItemShowsPosition() {
        // The settings button starts SettingActivity, and the second menu item shows a toast with
        // its position.
        activity.viewBinding.homeSetting.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.viewBinding.menuView.getChildAt(1).performClick();
        assertEquals("position = 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interceptorServesMatchingRequestsAndFirstBaidumapLinkReloadsOnce() throws Exception {
        // Local server on a free port. It returns a body only for paths ending in pano.js and
        // answers 404 with length -1 (no body) otherwise.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "var pano = 1;".getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().endsWith("pano.js");
            exchange.getResponseHeaders().add("Content-Type", "application/javascript");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // A request matching the interceptor's path pattern is fetched and wrapped with its
            // status, the MIME type, UTF-8 encoding and a wildcard CORS header.
            WebResourceResponse served = client().shouldInterceptRequest(web(), request(base + "/en90.com/pano.js"));
            assertEquals(200, served.getStatusCode());
            assertEquals("application/javascript", served.getMimeType());
            assertEquals("UTF-8", served.getEncoding());
            assertEquals("*", served.getResponseHeaders().get("Access-Control-Allow-Origin"));
            try (InputStream in = served.getData()) {
                assertEquals("var pano = 1;", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Each of these returns null, which leaves the WebView to load the request itself: the
            // server's 404, a path outside the pattern, and the same path on localhost with no
            // port.
            assertNull(client().shouldInterceptRequest(web(), request(base + "/en90.com/missing.js")));
            assertNull(client().shouldInterceptRequest(web(), request(base + "/other/pano.js")));
            assertNull(client().shouldInterceptRequest(web(), request("http://localhost/en90.com/pano.js")));
        } finally {
            // Stopping inside finally frees the port even when an assertion above fails.
            server.stop(0);
        }

        web().loadUrl("about:blank");
        // The first baidumap link is consumed and reloads the current spot. The second is consumed
        // without a reload. An ordinary https link returns false, so the WebView follows it.
        assertTrue(client().shouldOverrideUrlLoading(web(), request("baidumap://map/direction")));
        assertEquals(FIRST, lastUrl());
        web().loadUrl("about:blank");
        assertTrue(client().shouldOverrideUrlLoading(web(), request("baidumap://map/direction")));
        assertEquals("about:blank", lastUrl());
        assertFalse(client().shouldOverrideUrlLoading(web(), request("https://720yun.com/t/other")));
    }

    @Test
    public void pauseMarksMusicForMutingAndResumeRunsMusicScripts() {
        // After a page start, pausing and advancing 50 ms injects triggerMusic. Resuming injects
        // triggerMusic at once, and hideTop after another 50 ms.
        client().onPageStarted(web(), FIRST, null);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("javascript:triggerMusic()", lastUrl());
        web().loadUrl("about:blank");
        controller.resume();
        assertEquals("javascript:triggerMusic()", lastUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("javascript:hideTop()", lastUrl());
    }

    @Test
    public void hideScriptsFollowTheSpotKind() {
        // openType GOOGLE makes the spot load Constant.getGoogleStreetUrl with its latitude,
        // longitude and panoId, and a page start then injects hideQQSearch instead of hideTop.
        ScenicSpotVO google = new Gson().fromJson(
                "{title:'G', openType:'GOOGLE', latitude:48.8584, longitude:2.2945, panoId:'eiffel'}", ScenicSpotVO.class);
        // This spot has an empty title and a plain url. Tapping it loads the url and keeps the
        // title "G". Advancing 50 ms injects no script, so the last URL is unchanged.
        ScenicSpotVO plain = new Gson().fromJson("{title:'', url:'https://example.org/pano', tags:'baidu'}", ScenicSpotVO.class);
        ((HomeScenicAdapter) activity.viewBinding.recyclerView.getAdapter()).setData(Arrays.asList(google, plain));
        tapRow(0);
        assertEquals(Constant.getGoogleStreetUrl(48.8584, 2.2945, "eiffel"), lastUrl());
        assertEquals("G", activity.viewBinding.tvTitle.getText().toString());
        client().onPageStarted(web(), lastUrl(), null);
        assertEquals("javascript:hideQQSearch()", lastUrl());

        tapRow(1);
        assertEquals("https://example.org/pano", lastUrl());
        assertEquals("G", activity.viewBinding.tvTitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("https://example.org/pano", lastUrl());
    }
}

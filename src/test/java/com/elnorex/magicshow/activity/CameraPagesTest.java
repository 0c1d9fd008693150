/*
 * Drives the app's secondary screens under Robolectric and checks their toasts, dialogs, started
 * activities and stored preferences: settings, about, the agreement and privacy pages, feedback
 * and VIP payment, plus a failed camera save. Every screen is opened through open(), which records
 * its controller in the shared static list so tearDown can take it down after the test. setUp
 * first releases the camera holder and starts the test server. The helpers idle, click, clickIn,
 * toast, latest, submit, start and sound, and the counter runs, come statically from
 * CameraScreenTest. Steps that wait on server replies from other threads use waitUntil.
 */
package com.elnorex.magicshow.activity;

import static com.elnorex.magicshow.activity.CameraScreenTest.*;
import static com.norvedex.net.TestServer.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.camera.CameraController;
import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.dialog.*;
import com.google.gson.Gson;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.InterfaceManager.LoginInterface;
import com.norvedex.net.PayDao;
import com.norvedex.net.TestServer;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.event.PayEvent;
import com.norvedex.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPagesTest {
    /**
     * Static so the static open() helper can add to it; tests fill it and tearDown empties it, so
     * it holds only the current test's screens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Releases any camera kept from an earlier test, so each test starts with none open; the
        // settings test relies on this for its first resolution tap.
        CameraHolder.release(true);
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Clears the paid flag so a payment test that sets it cannot make later tests' payments
        // succeed.
        PayTask.setPaid(false);
        // a screen left alive stays on EventBus and would take the next test's events
        for (ActivityController<?> controller : opened) {
            // Each controller goes through pause, stop and destroy in the order the activity
            // lifecycle requires.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded for
     * tearDown, and the main looper is drained so work posted at startup has run before the caller
     * asserts.
     */
    static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * The cast is unchecked, so id must name a TextView or a subclass; any other view throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the shadow's queue, so two calls return two successive
     * launches; with none queued it returns null and this throws NullPointerException.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Writes cached credentials and login data directly, with no server call; Gson reads the
     * lenient JSON, and a userFeatures entry with MAP_VR makes the user a member in the assertions
     * below.
     */
    static void signIn(String json) {
        CacheUtils.setUserPassword("bob", "pw");
        CacheUtils.setLoginData(new Gson().fromJson(json, LoginVO.class));
    }

    @Test
    public void settingsShowAccountAndApplyChoices() {
        SettingActivity settings = open(SettingActivity.class);
        // With nothing cached, the account row shows the signed-out label and the ordinary-member
        // label.
        assertEquals("用户名:未登录", text(settings, R.id.tvID));
        assertEquals("普通会员", text(settings, R.id.text5));
        assertEquals(FileUtils.getSaveDir(settings).getAbsolutePath(), text(settings, R.id.tvSavePath));
        // No camera is open yet, so the resolution row answers with the camera toast instead of a
        // dialog.
        click(settings, R.id.rlDPIContainer);
        assertEquals("缺少相机权限，无法使用该功能", toast());
        click(settings, R.id.rlVipContainer);
        assertTrue(latest() instanceof LoginDialog);
        // Confirming the login dialog with empty fields gives the input toast and leaves the
        // dialog showing.
        clickIn(latest(), R.id.tvLoginConfirm);
        assertEquals("请输入账号和密码", toast());
        assertTrue(latest().isShowing());
        click(settings, R.id.rlAboutContainer);
        assertEquals(AboutActivity.class.getName(), next(settings));
        click(settings, R.id.rlIdeaContainer);
        assertEquals(FeedbackActivity.class.getName(), next(settings));

        Switch grid = settings.findViewById(R.id.swButton);
        Switch voice = settings.findViewById(R.id.swVoice);
        // Grid starts off and voice on; one click flips each, which a freshly opened camera screen
        // reflects by showing its grid, and voice_switch then reads false.
        assertFalse(grid.isChecked());
        assertTrue(voice.isChecked());
        grid.performClick();
        voice.performClick();
        assertEquals(false, SharePreferenceUtils.get("voice_switch", true));
        assertEquals(View.VISIBLE, open(CameraActivity.class).findViewById(R.id.gridView).getVisibility());

        // With camera 0 open, the resolution row opens the size dialog with three rows; tapping
        // row 1 sets 640 by 480 on the camera and the label, and stores the height.
        CameraHolder.open(0);
        click(settings, R.id.rlDPIContainer);
        RecyclerView sizes = latest().findViewById(R.id.rvDpi);
        assertEquals(3, sizes.getAdapter().getItemCount());
        TestServer.row(sizes, 1).performClick();
        assertEquals(640, CameraHolder.getCamera().getParameters().getPictureSize().width);
        assertEquals("640 * 480", text(settings, R.id.tvDPI));
        assertEquals(480, SharePreferenceUtils.get("key_picture_height", 0));
        // the current size lies in a row not yet bound: a tap on the first row still picks it
        List<Camera.Size> many = new ArrayList<>();
        // Builds 100 sizes from 1600x900 (w = 100) down to 16x9 (w = 1), so the current size set
        // just below is the last row, far beyond the rows bound when the list first appears.
        for (int w = 100; w > 0; w--) {
            many.add(CameraHolder.getCamera().new Size(w * 16, w * 9));
        }
        CameraController.getInstance().setPictureSize(16, 9);
        DpiDialog dpi = new DpiDialog(settings, many);
        // A one-element array lets the lambda store the chosen size, because locals captured by a
        // lambda must be effectively final.
        Camera.Size[] picked = new Camera.Size[1];
        dpi.setOnSizeSelectedListener((size, position) -> picked[0] = size);
        TestServer.row(dpi.findViewById(R.id.rvDpi), 0).performClick();
        assertEquals(1600, picked[0].width);

        // The first settings screen already showed the signed-out state, so a member needs a
        // freshly opened one; its VIP row then only toasts.
        signIn("{userId:'u1',userFeatures:[{feature:'MAP_VR'}]}");
        settings = open(SettingActivity.class);
        assertEquals("用户名:bob", text(settings, R.id.tvID));
        assertEquals("VIP会员", text(settings, R.id.text5));
        click(settings, R.id.rlVipContainer);
        assertEquals("已是会员", toast());
        // Login data without features turns the same screen's VIP row into a launch of the payment
        // screen, with no reopening needed.
        signIn("{userId:'u1'}");
        click(settings, R.id.rlVipContainer);
        assertEquals(PayVipActivity.class.getName(), next(settings));
    }

    @Test
    public void aboutShowsAppAndGatesAccountRows() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("QQ：10000", text(about, R.id.tvQQ));
        assertEquals("MagicShow", text(about, R.id.tvName));
        assertTrue(text(about, R.id.tvVersion).startsWith("V"));
        click(about, R.id.rlUserAgreementContainer);
        assertEquals(AgreementActivity.class.getName(), next(about));
        click(about, R.id.rlPrivacyContainer);
        assertEquals(ProtocolActivity.class.getName(), next(about));
        // Signed out, the merge row only toasts and shows no dialog.
        click(about, R.id.rlMergeFeature);
        assertEquals("请先登录", toast());
        assertNull(latest());
        // Once signed in, the account row opens the user info dialog and the merge row opens an
        // ActionDialog.
        signIn("{userId:'u1'}");
        click(about, R.id.rlLayout);
        assertTrue(latest() instanceof UserInfoDialog);
        click(about, R.id.rlMergeFeature);
        assertTrue(latest() instanceof ActionDialog);
    }

    @Test
    public void agreementAndPrivacyLoadWithBridgeAndReturnCloses() throws Exception {
        for (Class<? extends Activity> page : Arrays.asList(AgreementActivity.class, ProtocolActivity.class)) {
            Activity activity = open(page);
            WebView web = activity.findViewById(R.id.webView);
            // Both pages register a ProtocolActivity.AppInfo under the JavaScript name the HTML
            // calls; the cast fails if either page registers another type.
            ProtocolActivity.AppInfo bridge = (ProtocolActivity.AppInfo) shadowOf(web).getJavascriptInterface("DuanZiObject");
            assertEquals("10000", bridge.getKeFuQQ());
            assertEquals("MagicShow", bridge.getAppName());
            String url = shadowOf(web).getLastLoadedUrl();
            // One page loads the bundled asset and the other a URL ending in qq=10000; accepting
            // either lets one loop cover both pages.
            assertTrue(url, url.equals("file:///android_asset/user_agreement.html") || url.endsWith("qq=10000"));
            click(activity, R.id.ivReturn);
            assertTrue(activity.isFinishing());
        }
        // Reads the bundled asset to check that it calls getCompanyName on the bridge, a method
        // the loop does not exercise.
        String html = new String(RuntimeEnvironment.getApplication().getAssets().open("user_agreement.html").readAllBytes(), "UTF-8");
        assertTrue(html.contains("DuanZiObject.getCompanyName()"));
    }

    @Test
    public void feedbackRefusesPlaceholderTypeAndBlankText() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // Committing before a type is chosen is refused; position 2 then passes the type check,
        // while content of only spaces and a newline is still refused as empty.
        click(feedback, R.id.tvCommit);
        assertEquals("请选择意见类型", toast());
        ((Spinner) feedback.findViewById(R.id.spinner)).setSelection(2);
        // Lets the spinner's selection callback run before the next commit.
        idle();
        ((TextView) feedback.findViewById(R.id.etContent)).setText("  \n");
        click(feedback, R.id.tvCommit);
        assertEquals("请输入意见内容", toast());
        ((TextView) feedback.findViewById(R.id.etContent)).setText("很好用");
        click(feedback, R.id.tvCommit);
        // A valid type and text submit, show the success toast and finish the screen.
        assertEquals("提交成功，谢谢您的反馈！", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void payVipFillsPlansMovesSelectionAndPays() throws Exception {
        // A unique name gives each run its own server account, so it cannot clash with accounts
        // from other tests.
        assertTrue(LoginInterface.login("pay" + System.nanoTime(), "pw").success());
        PayVipActivity pay = open(PayVipActivity.class);
        // The plan rows become visible only after the plan list comes back from the server, so the
        // test waits for the third row.
        waitUntil(() -> pay.findViewById(R.id.rlMonthContainer3).getVisibility() == View.VISIBLE);
        // Prices show exactly two decimals, for example 12.00.
        assertTrue(text(pay, R.id.priceCurrent1).matches("\\d+\\.\\d\\d"));
        // The selected plan uses price_bg_01 and the others price_bg_02; clicking plan 2 moves the
        // highlight there.
        assertEquals(R.drawable.price_bg_01, background(pay, R.id.llMonthContainer1));
        click(pay, R.id.llMonthContainer2);
        assertEquals(R.drawable.price_bg_01, background(pay, R.id.llMonthContainer2));
        assertEquals(R.drawable.price_bg_02, background(pay, R.id.llMonthContainer1));
        // The WeChat button is hidden, but performClick below still fires its listener, because it
        // ignores visibility.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btAliyPay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.btWechatPay).getVisibility());

        // WeChat from this screen (as on a phone that has it): an API is made for the app's wxappId
        // and the real SDK answers that WeChat is not installed here
        PayDao.getInstance().setApi(null);
        click(pay, R.id.btWechatPay);
        waitUntil(() -> "未安装微信".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // appId is declared on the superclass of the API object, so it is looked up there and made
        // accessible before it is read.
        Field appId = PayDao.getInstance().getApi().getClass().getSuperclass().getDeclaredField("appId");
        appId.setAccessible(true);
        assertEquals("wx00000000standin", appId.get(PayDao.getInstance().getApi()));

        // With no active network the Alipay tap stops at the connectivity dialog; the saved
        // network info is then put back so the next tap goes through.
        ConnectivityManager cm = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(pay, R.id.btAliyPay);
        assertEquals("请链接网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Kept so the wait below can tell when a new dialog has replaced this one.
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        click(pay, R.id.btAliyPay); // the billing stand-in answers unpaid
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offline);
        // An unpaid answer leaves MAP_VR locked.
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        // a failed order status request ends the sync with the server's message
        EventBus.getDefault().post(new PayEvent(true, "no-such-order", null));
        waitUntil(() -> "订单不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // With paid set, the same tap ends at a ConfirmDialog and unlocks MAP_VR; confirming it
        // finishes the pay screen.
        PayTask.setPaid(true);
        click(pay, R.id.btAliyPay);
        waitUntil(() -> latest() instanceof ConfirmDialog);
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        clickIn(latest(), R.id.tvMessageOk);
        assertTrue(pay.isFinishing());
    }

    static int background(Activity activity, int id) {
        // Gives the resource id the background drawable was created from, so highlight states can
        // be compared by drawable id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void payVipRetriesEmptyListAndMergeClosesPage() throws Exception {
        // Other is logged in first only so that it exists on the server; the second login makes
        // main the current user, and other is later typed into the merge dialog.
        String other = "other" + System.nanoTime();
        assertTrue(LoginInterface.login(other, "pw").success());
        assertTrue(LoginInterface.login("main" + System.nanoTime(), "pw").success());
        // offline first: nothing listens on port 1
        TestServer.pointAt("http://127.0.0.1:1/");
        PayVipActivity pay = open(PayVipActivity.class);
        // Opening offline shows a progress dialog first; once it has been replaced, the latest
        // dialog is the retry prompt.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        // The server is started again before the retry is tapped, so the reload reaches it and the
        // plans appear.
        TestServer.start();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> pay.findViewById(R.id.rlMonthContainer1).getVisibility() == View.VISIBLE);

        // Merging opens an ActionDialog; after the other account is submitted, the pay screen
        // finishes on the server's reply, so the test waits for it.
        click(pay, R.id.btMerge);
        assertTrue(latest() instanceof ActionDialog);
        submit(latest(), other);
        waitUntil(pay::isFinishing);
    }

    @Test
    public void failedSaveSilentSoundAndMissingCameraAreReported() throws Exception {
        // runs is shared with CameraScreenTest, so the clock jump grows with every test that runs.
        ShadowSystemClock.advanceBy(Duration.ofDays(++runs));
        // Every media source reports 10 000 ms of duration and no preparation delay, so the
        // shutter player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePreferenceUtils.put("is_new_user", false);
        // Voice is off, so after the failed save the shutter sound must not be playing.
        SharePreferenceUtils.put("voice_switch", false);
        CameraActivity camera = start();
        CameraHolder.release(false); // the camera went away
        click(camera, R.id.camera_shutter);
        waitUntil(() -> "保存照片失败，请重试或联系客服进行修复".equals(toast()));
        // The failed save leaves save_count at 0; with the camera gone, the beauty button gives
        // the camera toast.
        assertEquals(0, SharePreferenceUtils.get("save_count", 0));
        assertNotEquals(ShadowMediaPlayer.State.STARTED, sound(camera));
        click(camera, R.id.camera_beauty);
        assertEquals("缺少相机权限，无法使用该功能！", toast());
    }
}

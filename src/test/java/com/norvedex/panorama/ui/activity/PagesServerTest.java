/*
 * Runs BuyVip, Option, Hometown and SearchScenic activities against the server from
 * TestServer.start(), using waitUntil to run the main looper until each answer arrives. Every
 * activity is started through launch(), which records its controller so tearDown can take each one
 * down. tearDown also clears PayTask's paid flag, which the payment test sets. signIn logs in
 * under a new name each time for the tests that pass a sign-in gate.
 */
package com.norvedex.panorama.ui.activity;

import static com.norvedex.net.TestServer.row;
import static com.norvedex.net.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elnorex.magicshow.dialog.LoginDialog;
import com.google.gson.Gson;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.InterfaceManager.LoginInterface;
import com.norvedex.net.TestServer;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.panorama.common.dialog.CommonDialog;
import com.norvedex.server.StandInServer;
import com.yuanfangtu.ditu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The panorama pages that talk to the (stand-in) server: BuyVip, Option, Hometown, SearchScenic.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesServerTest {
    /**
     * Controllers of every activity started through launch(); tearDown pauses, stops and destroys
     * each one in start order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is reset here to keep a paying test from making the next
        // test's payments succeed.
        PayTask.setPaid(false);
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void signIn() {
        // The nanoTime suffix gives each call a user name not used earlier in the run.
        assertTrue(LoginInterface.login("pages" + System.nanoTime(), "secret").success());
    }

    /**
     * Returns null when nothing was started, so a gate that blocks navigation can be asserted.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void buyVipPlansAgreementUnpaidAndPaid() {
        signIn();
        BuyVipActivity activity = launch(BuyVipActivity.class, null);
        RecyclerView products = activity.viewBinding.rvProducts;
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        // The middle plan (68 for 3 months) is preselected: 68 / 90 a day.
        assertEquals("* 平均每天最多 0.76元", activity.viewBinding.tvAveragePrice.getText().toString());
        // Row 1 is the preselected middle plan.
        assertTrue(row(products, 1).isSelected());
        assertEquals(View.VISIBLE, activity.viewBinding.btWechat.getVisibility());
        assertEquals(View.VISIBLE, activity.viewBinding.btAliy.getVisibility());

        // Unticked agreement: the dialog's link opens the membership policy, its confirm pays (unpaid).
        activity.viewBinding.btAliy.performClick();
        // The agreement box is unticked, so pressing pay shows this dialog first.
        CommonDialog agreement = (CommonDialog) ShadowDialog.getLatestDialog();
        // The dialog's link opens PolicyActivity with the VIP_PROTOCOL type.
        agreement.findViewById(R.id.tvDialogAgreement).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(PolicyActivity.VIP_PROTOCOL, policy.getIntExtra("type", 0));
        // Confirm goes ahead with payment. While PayTask is unpaid, it ends in the
        // unfinished-payment toast.
        agreement.findViewById(R.id.btnDialogConfirm).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // A paid answer: the order is polled, the paid dialog resets login data and returns RESULT_OK.
        PayTask.setPaid(true);
        // With the agreement ticked, the dialog is skipped and payment starts at once.
        activity.viewBinding.cbAgree.setChecked(true);
        activity.viewBinding.btAliy.performClick();
        // ProgressDialog extends AlertDialog, so it is excluded to wait for the paid dialog
        // itself.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        // After payment the login data is refreshed and MAP_VR becomes usable.
        assertTrue(CacheUtils.canUse(com.norvedex.net.constants.FeatureEnum.MAP_VR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the button's handler, which sets RESULT_OK and finishes the activity.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyVipRules() {
        // Price per day: amount-limited (price / (amount * 30)), YEAR (x365), DAY, and neither (0.01).
        BuyVipActivity activity = launch(BuyVipActivity.class, null);
        // Waits for the server's own answer first, so it cannot arrive after the lists posted
        // below and overwrite them.
        waitUntil(() -> activity.viewBinding.rvProducts.getAdapter().getItemCount() == 3);
        // Worked values: 90 / (1 × 30) = 3.00, 365 / 365 = 1.00 for one YEAR, 14 / 7 = 2.00 for
        // seven DAYs, and price 9 with no limit gives 0.01.
        String[][] cases = {
                {"{limitAmount:true, amount:1}", "90", "3.00"},
                {"{limitExpireTime:true, expireUnit:'YEAR', expireLength:1}", "365", "1.00"},
                {"{limitExpireTime:true, expireUnit:'DAY', expireLength:7}", "14", "2.00"},
                {"{}", "9", "0.01"}};
        for (String[] c : cases) {
            String product = "{name:'p', price:" + c[1] + ", productFeatures:[" + c[0] + "]}";
            ArrayList<com.norvedex.net.common.vo.ProductVO> list = new ArrayList<>();
            list.add(new Gson().fromJson(product, com.norvedex.net.common.vo.ProductVO.class));
            // A ProductVO list posted on the default bus stands in for a server answer; idling
            // delivers it to the main-thread subscriber.
            org.greenrobot.eventbus.EventBus.getDefault().post(list);
            ShadowLooper.idleMainLooper();
            assertEquals("* 平均每天最多 " + c[2] + "元", activity.viewBinding.tvAveragePrice.getText().toString());
        }

        // An empty list offers a retry, which asks again.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArrayList<>());
        ShadowLooper.idleMainLooper();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // Its positive button asks the server again, which returns the three plans.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.viewBinding.rvProducts.getAdapter().getItemCount() == 3);

        // Config with neither payment way still shows Alipay; a VIP sees the notice.
        CacheUtils.setLoginData(new Gson().fromJson("{userId:'u1', config:{disableAlipay:'true'}, userFeatures:"
                + "[{feature:'MAP_VR', limitExpireTime:true, expireTime:" + (System.currentTimeMillis() + 86400000L) + "}]}", LoginVO.class));
        // A second activity is launched after the login data changes, because the payment buttons
        // and the VIP notice are set up at start.
        BuyVipActivity vip = launch(BuyVipActivity.class, null);
        assertEquals(View.GONE, vip.viewBinding.btWechat.getVisibility());
        assertEquals(View.VISIBLE, vip.viewBinding.btAliy.getVisibility());
        CommonDialog notice = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(notice.getWindow().getDecorView(), "当前已是VIP会员"));
    }

    @Test
    public void optionComplaintNeedsTextAndSignInThenReachesServer() {
        // Type 1 selects the complaint title and hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionActivity.class).putExtra("type", 1);
        OptionActivity activity = launch(OptionActivity.class, intent);
        assertEquals("投诉举报", activity.viewBinding.tvTitle.getText().toString());
        assertEquals("请输入投诉举报内容", activity.viewBinding.etContent.getHint().toString());

        // Whitespace-only content counts as empty. The warning is found in the view tree rather
        // than in a toast.
        activity.viewBinding.etContent.setText("   ");
        activity.viewBinding.btCommit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), "请输入内容"));

        activity.viewBinding.etContent.setText("街景加载太慢");
        activity.viewBinding.btCommit.performClick();
        // When not signed in, committing shows a CommonDialog whose confirm button opens
        // LoginDialog.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDialogConfirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        // Once signed in, committing sends the feedback and finishes the activity. The server's
        // last feedback then holds the title, the content and the user name.
        signIn();
        activity.viewBinding.btCommit.performClick();
        waitUntil(activity::isFinishing);
        assertEquals("提交成功，谢谢您的反馈!", ShadowToast.getTextOfLatestToast());
        String last = server.getFeedbacks().get(server.getFeedbacks().size() - 1).toString();
        assertTrue(last.contains("投诉举报") && last.contains("街景加载太慢") && last.contains(CacheUtils.getUserPassword().getUserName()));
    }

    @Test
    public void hometownListsUploadedSpotsBehindTheVipGate() {
        HometownActivity activity = launch(HometownActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The server returns two spots. Row 0 opens ScenicActivity. Row 1 starts nothing and shows
        // a dialog whose confirm button opens BuyVipActivity.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        assertEquals(ScenicActivity.class.getName(), nextStarted(activity));

        row(list, 1).performClick();
        assertEquals(null, nextStarted(activity));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm).performClick();
        assertEquals(BuyVipActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void searchScenicFindsSpotsOfItsTypeByKeyword() {
        // A worldwide "google" search for "Eiffel" returns one spot, and tapping it passes that
        // spot as a serializable extra. The second keyword finds nothing, which shows the empty
        // view and leaves the list with 0 items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchScenicActivity.class)
                .putExtra("worldwide", true).putExtra("apiType", "google");
        SearchScenicActivity activity = launch(SearchScenicActivity.class, intent);
        RecyclerView list = activity.viewBinding.recyclerView;
        activity.viewBinding.etKeyword.setText("Eiffel");
        activity.viewBinding.btnSearch.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent scenic = shadowOf(activity).getNextStartedActivity();
        assertEquals("Eiffel Tower", ((com.norvedex.net.common.vo.ScenicSpotVO) scenic.getSerializableExtra("scenicSpotVO")).getTitle());

        activity.viewBinding.etKeyword.setText("故宫");
        activity.viewBinding.btnSearch.performClick();
        waitUntil(() -> activity.viewBinding.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

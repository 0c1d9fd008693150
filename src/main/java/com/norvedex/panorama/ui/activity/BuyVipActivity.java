/*
 * Presents membership products and carries a purchase through to an updated feature set. initView
 * registers on EventBus, prepares the WeChat API, the pay buttons and the product list, then
 * requests products. The list comes back as an event to VipBus, which preselects one product and
 * shows a per-day price. A pay click passes payVip's checks before reaching PayInterface.pay, and
 * a successful PayEvent starts getOrderStatus. That method's background thread polls the order
 * until it reaches a final status, then posts a PayResultEvent that the main thread turns into a
 * dialog or a toast.
 */
package com.norvedex.panorama.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvedex.net.BaseDto;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.InterfaceManager.LoginInterface;
import com.norvedex.net.InterfaceManager.PayInterface;
import com.norvedex.net.Linq;
import com.norvedex.net.PayDao;
import com.norvedex.net.TimeUnitEnum;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.OrderStatusDto;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.ProductVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.constants.PayTypeEnum;
import com.norvedex.net.constants.SysConfigEnum;
import com.norvedex.net.event.AutoLoginEvent;
import com.norvedex.net.event.PayEvent;
import com.norvedex.net.event.PayResultEvent;
import com.norvedex.panorama.common.dialog.CommonDialog;
import com.norvedex.panorama.databinding.ActivityBuyVipBinding;
import com.norvedex.panorama.ui.adapter.BuyAdapter;
import com.yuanfangtu.ditu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The IWXAPIEventHandler callbacks onReq and onResp are empty, so requests and responses delivered
 * through handleIntent cause no action here.
 */
public class BuyVipActivity extends BaseActivity<ActivityBuyVipBinding> implements View.OnClickListener, IWXAPIEventHandler {
    private BuyAdapter buyAdapter;
    /**
     * Created in initWechatPay and handed to PayDao before each payment.
     */
    private IWXAPI api;

    /**
     * 控制订单状态轮询
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Receives the product list requested by getVipList and loginEvent. The middle item is
     * preselected: 5 items give index 2, 4 items give index 2, and 1 item gives index 0. The
     * selection and price text are set before the list reaches the adapter. A null or empty list
     * opens the retry dialog unless the activity is finishing. The progress indicator closes in
     * both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> vipList) {
        if (vipList != null && vipList.size() > 0) {
            var index = vipList.size() / 2;
            buyAdapter.setSelectedProduct(vipList.get(index));
            buyAdapter.setSelectedPosition(index);
            processPriceAverage(vipList.get(index));
            setData(vipList);
        } else {
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        closeProgress();
    }

    /**
     * Refreshes the per-day price text for the newly picked product, skipping products without a
     * price.
     */
    private void onProductPicked(ProductVO vo) {
        if (vo.getPrice() != null) {
            processPriceAverage(vo);
        }
    }

    /**
     * 轮询查询用户支付状态
     *
     * @param orderNo
     */
    private void getOrderStatus(String orderNo) {
        // The progress indicator stays up until payResultEvent closes it.
        showProgress();
        // Set true here and back to false once the order reaches PAID, REFUNDED or CLOSED; the
        // worker thread reads it before every query.
        shouldLoading.set(true);
        // Each service call blocks, so the loop runs on its own thread, and results reach the main
        // thread only through EventBus events.
        new Thread(new Runnable() {
            @Override
            public void run() {
                var commonApiService = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    var orderStatusRes = commonApiService.orderStatus(new OrderStatusDto(orderNo));
                    var orderVO = orderStatusRes.getData();
                    if (orderStatusRes.success()) {
                        switch (orderVO.getPayStatus()) {
                            // Waits 3 seconds before the next status query.
                            case PENDING: {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            // Polling stops first. The fresh feature list is then written into the
                            // cached login data so later feature checks see the purchase, and only
                            // after that is the success event posted.
                            case PAID: {
                                shouldLoading.set(false);
                                var response = commonApiService.userFeatures(new BaseDto());
                                if (response.success()) {
                                    LoginVO data = CacheUtils.getLoginData();
                                    data.setUserFeatures(response.getData());
                                    CacheUtils.setLoginData(data);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            }
                            // Refunded and closed orders both end polling with a failure event
                            // whose text the main thread shows as a toast.
                            case REFUNDED: {
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            }
                            case CLOSED: {
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 获取会员信息
     */
    private void getVipList() {
        // Closed again in VipBus when the list arrives.
        showProgress();
        PayInterface.getVipList();
    }

    /**
     * 支付成功后重置登录信息并返回
     *
     * @param dialog
     * @param which
     */
    private void finishAfterLoginReset(DialogInterface dialog, int which) {
        // Login data is reset before the activity returns RESULT_OK to its caller and finishes.
        LoginInterface.resetLoginDate();
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * WeChat pay shows only when a wxappId is configured, and the second pay button shows only
     * when disableAlipay is not set. If both would be hidden, the second button is shown anyway so
     * the screen always offers one way to pay.
     */
    private void initPayButtonState() {
        boolean wechatDisable = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btWechat.setVisibility(View.GONE);
        viewBinding.btAliy.setVisibility(View.GONE);
        boolean showAlipay = !disableAlipay;
        boolean showWechat = !wechatDisable;
        viewBinding.btWechat.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        viewBinding.btAliy.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
        if (!showWechat && !showAlipay) {
            viewBinding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Products scroll horizontally, and each pick goes to onProductPicked to update the price
     * text.
     */
    private void initRecyclerView() {
        buyAdapter = new BuyAdapter(this);
        buyAdapter.setOnProductPickedListener(vo -> {
            onProductPicked(vo);
        });
        viewBinding.rvProducts.setAdapter(buyAdapter);
        viewBinding.rvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The same configured app id is used to create and to register the API, and the launching
     * intent is passed in with this activity as its handler.
     */
    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void openMembershipPolicy() {
        PolicyActivity.startIntent(this, PolicyActivity.VIP_PROTOCOL);
    }

    /**
     * 开始支付
     *
     * @param payType
     */
    private void payVip(PayTypeEnum payType) {
        // The one-argument form keeps the agreement-checkbox check in force.
        payVip(payType, false);
    }

    /**
     * Writes the per-day price of the first product feature into tvAveragePrice, formatted with
     * two decimals.
     */
    private void processPriceAverage(ProductVO vo) {
        if (vo != null && vo.getPrice() != null) {
            String res = Linq.of(vo.getProductFeatures()).map(feature -> {
                if (feature.isLimitAmount()) {
                    // Amount-limited features spread the price over amount × 30 days: price 60
                    // with amount 2 gives 60 / 60 = 1.00.
                    return new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / (feature.getAmount() * 30)) + "";
                } else if (feature.isLimitExpireTime()) {
                    // Length-limited features convert their length to days: 1 YEAR at price 365
                    // gives 1.00, 3 MONTH at 90 gives 1.00, and 7 DAY at 14 gives 2.00.
                    int multipleDate = 0;
                    TimeUnitEnum timeUnitEnum = feature.getExpireUnit();
                    switch (timeUnitEnum) {
                        case YEAR: {
                            multipleDate = feature.getExpireLength() * 365;
                            break;
                        }
                        case MONTH: {
                            multipleDate = feature.getExpireLength() * 30;
                            break;
                        }
                        case DAY: {
                            multipleDate = feature.getExpireLength();
                            break;
                        }
                    }
                    return new DecimalFormat("0.00").format(vo.getPrice().doubleValue() / multipleDate);
                }
                // A feature with neither limit shows 0.01.
                return "0.01";
            }).first();
            viewBinding.tvAveragePrice.setText("* 平均每天最多 " + res + "元");
        }
    }

    /**
     * Guarded because the adapter only exists after initRecyclerView.
     */
    private void setData(List<ProductVO> data) {
        if (buyAdapter != null) {
            buyAdapter.setProducts(data);
        }
    }

    /**
     * The retry button requests the list again; touching outside does not dismiss the dialog,
     * though it stays cancelable with back.
     */
    private void showGetDataFail() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BuyVipActivity.this.getVipList();
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Not cancelable, so the only way out is the button that resets login data and finishes.
     */
    private void showPaySuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    finishAfterLoginReset(dialog, which);
                }).show();
    }

    /**
     * Shown when the agreement box is unchecked. Confirming calls payVip with skipAgree true so
     * the checkbox test is bypassed. Cancelling does nothing, and the policy link opens the
     * membership protocol.
     */
    private void showPrivacyContinueDialog(PayTypeEnum payType) {
        CommonDialog commonDialog = new CommonDialog(this, true);
        commonDialog.setConfirmButtonText("同意并继续");
        commonDialog.setTitle("提示");
        commonDialog.setMessage("购买即表示您同意");
        commonDialog.setAgreementTitle("《会员服务协议》");
        commonDialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                payVip(payType, true);
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.setPolicyClickListener(() -> openMembershipPolicy());
        commonDialog.show();
    }

    /**
     * The registration check avoids registering twice, which EventBus rejects. The adapter is
     * created before getVipList so VipBus has a target. The description text is replaced only when
     * the VIP_DES config is non-empty. A user who can already use MAP_VR still gets the screen,
     * with a notice dialog on top.
     */
    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding.btWechat.setOnClickListener(this);
        viewBinding.btAliy.setOnClickListener(this);
        viewBinding.tvVipPrivacy.setOnClickListener(this);
        initWechatPay();
        initPayButtonState();
        initRecyclerView();
        SysConfigEnum vipDes = SysConfigEnum.VIP_DES;
        if (!TextUtils.isEmpty(CacheUtils.getConfig(vipDes))) {
            viewBinding.tvVipDes.setText(CacheUtils.getConfig(vipDes));
        }
        this.getVipList();
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showCommonDialog("提示", "当前已是VIP会员", "确定", "取消", null);
        }
    }

    /**
     * Builds a separate API instance with the configured app id to ask whether the WeChat app is
     * installed.
     */
    public boolean isWxInstall() {
        return WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", "")).isWXAppInstalled();
    }

    /**
     * A successful automatic login re-requests the product list; a failed or null event shows a
     * toast and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent loginEvent) {
        closeProgress();
        if (loginEvent != null && loginEvent.isSuccess()) {
            PayInterface.getVipList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_buy_vip;
    }

    /**
     * Both pay buttons go through payVip's checks, while the privacy link opens the membership
     * protocol directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btWechat: {
                payVip(PayTypeEnum.WXPAY_APP);
                break;
            }
            case R.id.btAliy: {
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            }
            case R.id.tvVipPrivacy: {
                PolicyActivity.startIntent(this, PolicyActivity.VIP_PROTOCOL);
                break;
            }
        }
    }

    /**
     * Clears the activity reference held by PayDao before teardown, then stops receiving events.
     */
    @Override
    public void onDestroy() {
        PayDao.getInstance().setActivity(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    /**
     * A successful payment start hands its order number to getOrderStatus. Otherwise the message
     * is shown as a toast, which reads null when the event has no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSucceed()) {
            getOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the progress indicator started by getOrderStatus. Success opens the confirmation
     * dialog, failure shows the event's text as a toast, and a null event shows a data-sync
     * failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payResultEvent) {
        closeProgress();
        if (payResultEvent != null) {
            if (payResultEvent.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + payResultEvent.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付vip
     *
     * @param payType
     * @param skipAgree 跳过勾选isAgree 后可直接支付
     */
    private void payVip(PayTypeEnum payType, boolean skipAgree) {
        // Checks run in order: network, then agreement, then the selected product. Each failure
        // shows its own prompt and returns before any payment starts.
        if (!NetworkUtil.isNetworkAvailable(BuyVipActivity.this)) {
            Toast.makeText(BuyVipActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!viewBinding.cbAgree.isChecked() && !skipAgree) {
            showPrivacyContinueDialog(payType);
            return;
        }
        // PayDao receives this activity and the WeChat API before the payment call.
        PayDao.getInstance().setActivity(BuyVipActivity.this).setApi(api);
        ProductVO product = buyAdapter.getSelectedProduct();
        if (buyAdapter != null && product != null) {
            PayInterface.pay(BuyVipActivity.this, product, payType, "", "");
        } else {
            Toast.makeText(BuyVipActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }
}

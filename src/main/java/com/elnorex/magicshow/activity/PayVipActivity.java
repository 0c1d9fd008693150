/*
 * Lets the user pick one of up to three VIP plans, pay for it, and confirm the purchase. Control
 * moves through EventBus: onCreate registers the activity, and showLoading asks PayInterface for
 * the plan list, which arrives in VipBus on the main thread and is drawn by showProducts into
 * three fixed slots. A pay button calls payVip. The PayEvent that follows starts getOrderStatus,
 * which polls on a worker thread and posts a PayResultEvent that payResultEvent shows.
 * selectedIndex, selectedProduct and products are shared between the list handler, the plan clicks
 * and payVip.
 */
package com.elnorex.magicshow.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvedex.net.BaseDto;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.DataResponse;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.InterfaceManager.PayInterface;
import com.norvedex.net.Linq;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.OrderStatusDto;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.OrderVO;
import com.norvedex.net.common.vo.ProductFeatureVO;
import com.norvedex.net.common.vo.ProductVO;
import com.norvedex.net.common.vo.UserFeatureVO;
import com.norvedex.net.constants.PayTypeEnum;
import com.norvedex.net.event.PayEvent;
import com.norvedex.net.event.PayResultEvent;
import com.norvedex.net.util.PublicUtil;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.common.base.BaseActivity;
import com.elnorex.magicshow.dialog.ActionDialog;
import com.elnorex.magicshow.dialog.ConfirmDialog;
import com.zero.zerolib.util.MessageUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity implements View.OnClickListener {

    private Button wechatPayButton;
    private Button aliPayButton;
    private ImageView backImage;
    private List<ProductVO> products;
    /**
     * Index of the highlighted slot. It is -1 until selectPlan first runs, which lets the first
     * selection always restyle.
     */
    private int selectedIndex = -1;
    /**
     * Product that payVip charges for. It stays null until selectPlan finds a loaded product at
     * the chosen index.
     */
    private ProductVO selectedProduct;
    private TextView currentPrice1;
    private TextView currentPrice2;
    private TextView currentPrice3;
    private TextView yuanLabel1;
    private TextView yuanLabel2;
    private TextView yuanLabel3;
    private LinearLayout monthContainer1;
    private LinearLayout monthContainer2;
    private LinearLayout monthContainer3;
    private RelativeLayout monthLayout1;
    private RelativeLayout monthLayout2;
    private RelativeLayout monthLayout3;
    private TextView month1;
    private TextView month2;
    private TextView month3;
    /**
     * One shared listener for all three slots; each slot identifies itself through the tag set in
     * bindPlanClick.
     */
    private PlanClickListener planClickListener;
    // 订单状态是否正在同步
    private AtomicBoolean syncing = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        // Registration comes before showLoading so that the plan list event posted in reply is not
        // missed.
        EventBus.getDefault().register(this);
        bindViews();
        initRecyclerView();
        planClickListener = new PlanClickListener();
        showLoading();
        aliPayButton.setVisibility(View.GONE);
        wechatPayButton.setVisibility(View.GONE);

        // Alipay is shown unless the config disables it. WeChat needs a non-empty wxappId, and is
        // shown only when Alipay is disabled, or when WeChat is installed and Alipay is not.
        // Example: Alipay enabled, wxappId set, WeChat installed, Alipay absent gives both
        // buttons; Alipay disabled with an empty wxappId gives neither.
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        boolean forbidWeChat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean alipay = true;

        if (!disableAlipay)
            aliPayButton.setVisibility(View.VISIBLE);

        if (!forbidWeChat && (disableAlipay || (isWxInstall() && !isAlipayInstalled()))) {
            alipay = false;
        }

        if (!alipay) {
            wechatPayButton.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {

    }

    /**
     * The progress dialog shown here stays up until payResultEvent dismisses it. syncing is set
     * before the thread starts so that its loop runs at least once.
     */
    private void getOrderStatus(String orderNo) {
        MessageUtils.showProgress(PayVipActivity.this, "提示", "同步中...");
        syncing.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService myService = HttpUtils.getInstance().getService(CommonApiService.class);
                // Polls on a worker thread until a final status, a failed request or onDestroy
                // clears syncing. On PENDING it waits 3 s before asking again.
                while (syncing.get()) {
                    // Each call is a blocking request on this worker thread, never on the main
                    // thread.
                    DataResponse<OrderVO> dataResponse = myService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = dataResponse.getData();
                    if (dataResponse.success()) {

                        switch (orderVO.getPayStatus()) {

                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                syncing.set(false);
                                // The order is paid, so the user's features are fetched again and
                                // written into the cached login data, so that later readers of
                                // CacheUtils see the new VIP rights.
                                DataResponse<List<UserFeatureVO>> res = myService.userFeatures(
                                        new BaseDto());
                                if (res.success()) {
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(res.getData());
                                    CacheUtils.setLoginData(loginData);
                                    // Posted from the worker thread; the payResultEvent subscriber
                                    // is delivered on the main thread because of ThreadMode.MAIN.
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                syncing.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                syncing.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                        }
                    } else {
                        // A failed status request stops polling at once and shows the server's
                        // message rather than retrying.
                        syncing.set(false);
                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult(dataResponse.getMsg()));
                    }
                }
            }
        }).start();
    }

    /**
     * Maps each feature to its amount description when it limits amount, to the product name when
     * it limits expiry, and to an empty string otherwise. The parts are joined by newlines.
     * Example: features [amount "A", expiry] on product "P" give "A\nP".
     */
    private String buildFeatureText(ProductVO p) {
        String featureText = Linq.of(p.getProductFeatures())
                .map(new Linq.Converter<ProductFeatureVO, Object>() {
                    @Override
                    public Object convert(ProductFeatureVO obj) {
                        StringBuilder text = new StringBuilder();
                        if (obj.isLimitAmount()) {
                            text.append(obj.getAmountDesc());
                        } else if (obj.isLimitExpireTime()) {
                            text.append(p.getName());
                        }
                        return text.toString();
                    }
                })
                .join("\n");
        return featureText;
    }

    private void bindViews() {
        wechatPayButton = findViewById(R.id.btWechatPay);
        aliPayButton = findViewById(R.id.btAliyPay);
        backImage = findViewById(R.id.ivBack);

        currentPrice1 = findViewById(R.id.priceCurrent1);//金额
        currentPrice2 = findViewById(R.id.priceCurrent2);//金额
        currentPrice3 = findViewById(R.id.priceCurrent3);//金额

        yuanLabel1 = findViewById(R.id.priceYuan1);//￥
        yuanLabel2 = findViewById(R.id.priceYuan2);//￥
        yuanLabel3 = findViewById(R.id.priceYuan3);//￥

        monthContainer1 = findViewById(R.id.llMonthContainer1);
        monthContainer2 = findViewById(R.id.llMonthContainer2);
        monthContainer3 = findViewById(R.id.llMonthContainer3);

        monthLayout1 = findViewById(R.id.rlMonthContainer1);
        monthLayout2 = findViewById(R.id.rlMonthContainer2);
        monthLayout3 = findViewById(R.id.rlMonthContainer3);

        month1 = findViewById(R.id.tvMonth1);
        month2 = findViewById(R.id.tvMonth2);
        month3 = findViewById(R.id.tvMonth3);

        // The activity handles back, both pay buttons and the merge button; the plan slots use
        // planClickListener instead.
        backImage.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        wechatPayButton.setOnClickListener(this);
        findViewById(R.id.btMerge).setOnClickListener(this);
    }

    private boolean isWxInstall() {
        return PublicUtil.checkApkExist(this, "com.tencent.mm");
    }

    /**
     * Only indices 0 to 2 have views, so any products beyond the third are ignored by the slot
     * setters. Each slot is first reset to the unchosen style, and then selectPlan(0) highlights
     * the first one.
     */
    private void showProducts(List<ProductVO> payList) {

        if (payList != null) {
            for (int i = 0; i < payList.size(); i++) {
                bindPlanClick(i);
                // 第一次绑定样式 很重要
                applyUnchosenStyle(i);
                setMonthText(buildFeatureText(payList.get(i)), i);
                setPriceText(payList.get(i), i);
            }
        }
        // 默认选中第一项
        selectPlan(0);
    }

    /**
     * Index 0 to 2 picks the slot; any other index is silently ignored.
     */
    private void setMonthText(String s, int i) {
        switch (i) {
            case 0:
                month1.setText(s);
                break;
            case 1:
                month2.setText(s);
                break;
            case 2:
                month3.setText(s);
                break;
        }
    }


    private void setPriceText(ProductVO product, int position) {

        if (product == null) return;
        // 绑定价格
        String s = "优惠" + ((int) ((product.getOldPrice().floatValue() - product.getPrice().floatValue()) / product.getOldPrice().floatValue() * 100)) + "%";
        DecimalFormat df = new DecimalFormat("0.00");
        String yuanQianVal = df.format(product.getOldPrice()) + "元";
        // The "0.00" pattern always prints two decimals, for example 9.9 becomes "9.90"; only the
        // current price is written to a slot.
        String currentPriceVal = df.format(product.getPrice());
        switch (position) {
            case 0:
                currentPrice1.setText(currentPriceVal);
                break;
            case 1:
                currentPrice2.setText(currentPriceVal);
                break;
            case 2:
                currentPrice3.setText(currentPriceVal);
                break;
            default:
        }
    }

    /**
     * Nothing is sent without an active connection or a chosen product; the outcome arrives later
     * as a PayEvent.
     */
    private void payVip(PayTypeEnum payType) {
        if (!isNetworkConnected(this)) {
            MessageUtils.showMessage(PayVipActivity.this, "请链接网络");
            return;
        }
        if (selectedProduct != null)
            PayInterface.pay(this, selectedProduct, payType, "", "");
        else Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true only when an active network exists and is in the CONNECTED state; a null
     * context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // 判断NetworkInfo对象是否为空
            if (networkInfo != null)
                // 判断当前网络是否已经连接
                return networkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }


    /**
     * 接收到VIP商品列表之后进行设置
     *
     * @param payList Vip列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(List<ProductVO> payList) {
        // 取消弹窗
        MessageUtils.dismissProgress();
        // 展示VIP列表
        if (payList == null || payList.size() <= 0) {
            // An empty or null list offers a retry; choosing it calls showLoading, which requests
            // the list again.
            showGetDataFail();
        } else {
            // The list must be stored before showProducts runs, because selectPlan reads products
            // to set selectedProduct.
            this.products = payList;
            // 绑定价格
            showProducts(payList);
        }

    }


    /**
     * The tag is the slot index stored by bindPlanClick, so the cast to int holds for the three
     * plan containers.
     */
    public class PlanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            selectPlan(position);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.btWechatPay) {
            payVip(PayTypeEnum.WXPAY_APP);
        } else if (id == R.id.btAliyPay) {
            payVip(PayTypeEnum.ALIPAY_APP);
        } else if (id == R.id.btMerge) {
            // The dialog's action closes this screen.
            ActionDialog actionDialog = new ActionDialog(this);
            actionDialog.setOnActionListener(() -> {
                closeActivity();
            });
            actionDialog.show();
        }
    }

    /**
     * The reverse of applyUnchosenStyle for the same slot; indices outside 0 to 2 do nothing.
     */
    private void applyChosenStyle(int position) {
        switch (position) {
            case 0:
                monthContainer1.setBackground(getResources().getDrawable(R.drawable.price_bg_01));
                month1.setBackground(getResources().getDrawable(R.drawable.price_month_bg2));
                month1.setTextColor(getResources().getColor(R.color.black_light));
                currentPrice1.setTextColor(getResources().getColor(R.color.white));
                yuanLabel1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                monthContainer2.setBackground(getResources().getDrawable(R.drawable.price_bg_01));
                month2.setBackground(getResources().getDrawable(R.drawable.price_month_bg2));
                month2.setTextColor(getResources().getColor(R.color.black_light));
                currentPrice2.setTextColor(getResources().getColor(R.color.white));
                yuanLabel2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                monthContainer3.setBackground(getResources().getDrawable(R.drawable.price_bg_01));
                month3.setBackground(getResources().getDrawable(R.drawable.price_month_bg2));
                month3.setTextColor(getResources().getColor(R.color.black_light));
                currentPrice3.setTextColor(getResources().getColor(R.color.white));
                yuanLabel3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Unlike the chosen style, this style also makes the slot's outer layout visible, which is why
     * showProducts applies it to every loaded slot.
     */
    private void applyUnchosenStyle(int position) {
        switch (position) {
            case 0:
                monthContainer1.setBackground(getResources().getDrawable(R.drawable.price_bg_02));
                month1.setBackground(getResources().getDrawable(R.drawable.price_month_bg));
                month1.setTextColor(getResources().getColor(R.color.white));
                monthLayout1.setVisibility(View.VISIBLE);
                currentPrice1.setTextColor(getResources().getColor(R.color.price_month_bg));
                yuanLabel1.setTextColor(getResources().getColor(R.color.price_month_bg));
                break;
            case 1:
                monthContainer2.setBackground(getResources().getDrawable(R.drawable.price_bg_02));
                month2.setBackground(getResources().getDrawable(R.drawable.price_month_bg));
                month2.setTextColor(getResources().getColor(R.color.white));
                monthLayout2.setVisibility(View.VISIBLE);
                currentPrice2.setTextColor(getResources().getColor(R.color.price_month_bg));
                yuanLabel2.setTextColor(getResources().getColor(R.color.price_month_bg));
                break;
            case 2:
                monthContainer3.setBackground(getResources().getDrawable(R.drawable.price_bg_02));
                month3.setBackground(getResources().getDrawable(R.drawable.price_month_bg));
                month3.setTextColor(getResources().getColor(R.color.white));
                monthLayout3.setVisibility(View.VISIBLE);
                currentPrice3.setTextColor(getResources().getColor(R.color.price_month_bg));
                yuanLabel3.setTextColor(getResources().getColor(R.color.price_month_bg));
                break;
        }
    }

    private void showGetDataFail() {
        // Back can dismiss the dialog but an outside touch cannot; dismissing it leaves no plans
        // and sends no new request.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 重试
                        showLoading();
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * The tag carries the index that PlanClickListener reads back.
     */
    private void bindPlanClick(int i) {
        switch (i) {
            case 0:
                monthContainer1.setTag(i);
                monthContainer1.setOnClickListener(planClickListener);
                break;
            case 1:
                monthContainer2.setTag(i);
                monthContainer2.setOnClickListener(planClickListener);
                break;
            case 2:
                monthContainer3.setTag(i);
                monthContainer3.setOnClickListener(planClickListener);
                break;
        }

    }

    /**
     * The result comes back asynchronously through VipBus, which dismisses this progress dialog.
     */
    private void showLoading() {
        MessageUtils.showProgress(PayVipActivity.this, "提示", "加载中...");
        PayInterface.getVipList();
    }

    private boolean isAlipayInstalled() {
        return PublicUtil.checkApkExist(this,
                "com.eg.android.AlipayGphone");
    }


    /**
     * 支付完成后返回的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // Success only means the payment flow returned an order number; the real outcome is
        // confirmed by polling.
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            MessageUtils.showMessage(PayVipActivity.this, event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void payResultEvent(PayResultEvent event) {
        // 关闭之前的pay 对话框
        MessageUtils.dismissProgress();
        if (event != null) {
            if (event.isSuccess()) {
                // On success, confirming the dialog closes the screen.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
                confirmDialog.show();
            } else {
                MessageUtils.showMessage(PayVipActivity.this, event.getResult());
            }
        } else {
            MessageUtils.showMessage(PayVipActivity.this, "数据同步失败，请重新登录或联系客服");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching this destroyed activity; clearing syncing ends the
        // order status polling after its current pass.
        EventBus.getDefault().unregister(this);
        syncing.set(false);
    }

    /**
     * 选择套餐
     *
     * @param index
     */
    private void selectPlan(int index) {

        // The previous slot is restyled as unchosen, and the first call maps -1 to slot 0.
        // Example: starting at -1, selectPlan(0) unchooses then chooses 0; a later selectPlan(2)
        // unchooses 0 and chooses 2; selectPlan(1) then unchooses 2 and chooses 1. Choosing the
        // current slot again skips restyling.
        int lastIndexTemp = selectedIndex > 0 ? selectedIndex : 0;
        if (index != selectedIndex) {
            applyUnchosenStyle(lastIndexTemp);
            applyChosenStyle(index);
        }

        // selectedProduct changes only when the list is loaded and covers the index; otherwise the
        // previous product stays.
        if (products != null && products.size() > index) {
            selectedProduct = products.get(index);
        }

        selectedIndex = index;
    }

    /**
     * 关闭当前的Activity
     */
    private void closeActivity() {
        finish();
    }

}

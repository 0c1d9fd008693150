package com.norvedex.net;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.CreateOrderDto;
import com.norvedex.net.common.dto.LoginDto;
import com.norvedex.net.common.vo.CreateOrderVO;
import com.norvedex.net.common.vo.LoginVO;
import com.norvedex.net.common.vo.ProductVO;
import com.norvedex.net.constants.PayTypeEnum;
import com.norvedex.net.event.AutoLoginEvent;
import com.norvedex.net.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library's calls that answer through EventBus (and the blocking sign-in).
 */
public class InterfaceManager {

    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {

        /**
         * Blocking sign-in (call it off the main thread); on success the login data, name and
         * password are cached.
         */
        public static DataResponse<LoginVO> login(String userName, String password) {
            DataResponse<LoginVO> response = service().login(new LoginDto(userName, password));
            if (response.success() && response.getData() != null) {
                CacheUtils.setUserPassword(userName, password);
                CacheUtils.setLoginData(response.getData());
            }
            return response;
        }

        /**
         * Signs in again with the cached name and password to refresh the login data; posts
         * AutoLoginEvent.
         */
        public static void resetLoginDate() {
            AppExecutors.runNetworkIO(() -> {
                CacheUtils.UserPassword user = CacheUtils.getUserPassword();
                if (TextUtils.isEmpty(user.getUserName())) {
                    EventBus.getDefault().post(new AutoLoginEvent(false));
                    return;
                }
                DataResponse<LoginVO> response = login(user.getUserName(), user.getPassword());
                EventBus.getDefault().post(new AutoLoginEvent(response.success()));
            });
        }
    }

    public static class PayInterface {

        /**
         * Posts the server's VIP plans as ArrayList&lt;ProductVO&gt; (empty when the request fails).
         */
        public static void getVipList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = service().productList(new BaseDto());
                ArrayList<ProductVO> list = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    list.addAll(response.getData());
                }
                EventBus.getDefault().post(list);
            });
        }

        /**
         * Creates the order and hands it to the payment provider; posts PayEvent with the outcome.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String couponNo, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<CreateOrderVO> response = service().createOrder(
                        new CreateOrderDto(product.getId(), payType, couponNo, remark));
                CreateOrderVO order = response.getData();
                if (!response.success() || order == null) {
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMsg()));
                } else if (payType == PayTypeEnum.WXPAY_APP) {
                    EventBus.getDefault().post(payByWechat(activity, order));
                } else {
                    Map<String, String> result = new PayTask(activity).payV2(order.getOrderInfo(), true);
                    boolean paid = "9000".equals(result.get("resultStatus"));
                    EventBus.getDefault().post(new PayEvent(paid, order.getOrderNo(), paid ? null : result.get("memo")));
                }
            });
        }

        /**
         * WeChat answers the payment itself later; a request WeChat took counts as started, so the
         * caller polls the order status. A screen that handed PayDao no API gets one made for it
         * with the configured wxappId, kept in PayDao.
         */
        private static PayEvent payByWechat(Activity activity, CreateOrderVO order) {
            IWXAPI api = PayDao.getInstance().getApi();
            if (api == null) {
                api = WXAPIFactory.createWXAPI(activity, CacheUtils.getLoginData().getConfig("wxappId", ""));
                PayDao.getInstance().setApi(api);
            }
            if (!api.isWXAppInstalled()) {
                return new PayEvent(false, order.getOrderNo(), "未安装微信");
            }
            PayReq req = new PayReq();
            req.appId = order.getAppId();
            req.partnerId = order.getPartnerId();
            req.prepayId = order.getPrepayId();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = order.getNonceStr();
            req.timeStamp = order.getTimeStamp();
            req.sign = order.getSign();
            if (!api.sendReq(req)) {
                return new PayEvent(false, order.getOrderNo(), "微信支付调起失败");
            }
            return new PayEvent(true, order.getOrderNo(), null);
        }
    }
}

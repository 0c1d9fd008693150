/*
 * Stand-in for the Alipay app-payment SDK's PayTask (billing service, cannot be had here).
 * It answers UNPAID (resultStatus 6001, user cancelled) unless a test's own call to setPaid(true)
 * said otherwise; then it marks the order paid in the backend stand-in running in the same JVM
 * (StandInServer.markPaid, an in-process call, as the provider would tell the backend) and answers
 * 9000 only when that server knew the order.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.norvedex.server.StandInServer;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the next payments go through.
     */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String orderNo = Uri.parse("?" + orderInfo).getQueryParameter("out_trade_no");
        if (paid && orderNo != null && StandInServer.markPaid(orderNo)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}

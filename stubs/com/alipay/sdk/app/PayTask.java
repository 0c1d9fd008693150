/*
 * Stand-in for the Alipay app-payment SDK's PayTask (billing service, cannot be had here).
 * It answers UNPAID (resultStatus 6001, user cancelled) unless a test's own call to setPaid(true)
 * said otherwise; then it tells the order's notify_url that the order is paid, as the provider
 * would tell the backend, and answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        if (paid && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        return result;
    }

    private static boolean notifyPaid(String orderInfo) {
        Uri info = Uri.parse("?" + orderInfo);
        String notifyUrl = info.getQueryParameter("notify_url");
        if (notifyUrl == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("{\"orderNo\":\"" + info.getQueryParameter("out_trade_no") + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}

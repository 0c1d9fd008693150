package com.norvedex.net;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds what a payment needs from the paying screen: the activity and the WeChat API.
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public IWXAPI getApi() {
        return api;
    }
}

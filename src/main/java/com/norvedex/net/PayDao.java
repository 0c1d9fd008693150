package com.norvedex.net;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds what the paying screen hands on: its activity and the WeChat API, which the WeChat payment uses.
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

    public IWXAPI getApi() {
        return api;
    }
}

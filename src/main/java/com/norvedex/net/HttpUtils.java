/*
 * Turns interface calls into HTTP requests through a dynamic proxy. getService builds the proxy,
 * and its handler passes the first argument to call. call opens the connection, adds the cached
 * user id, writes the JSON body and parses the answer against the method's generic return type.
 * init must run first, because call reads the base URL through the stored application context.
 */
package com.norvedex.net;

import android.content.Context;

import com.google.gson.Gson;
import com.norvedex.net.util.PublicUtil;
import com.norvedex.net.util.SharePreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Backend client. getService(SomeInterface.class) answers a proxy whose every method is one blocking
 * POST to {API_BASE_URL meta-data}{method name}, its argument as the JSON body and the JSON answer
 * as its return type. A failed request answers an ApiResponse/DataResponse with success() false.
 * Call it off the main thread (AppExecutors.runNetworkIO).
 */
public class HttpUtils {
    public static final String BASE_URL_KEY = "API_BASE_URL";
    private static final String USER_HEADER = "X-User-Id";
    private static final HttpUtils INSTANCE = new HttpUtils();
    /**
     * Set by init to the application context, so no activity is held here.
     */
    private static Context appContext;
    private final Gson gson = new Gson();

    /**
     * Called once from the Application: keeps its context and opens the preferences.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SharePreferenceUtils.init(appContext);
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // Each getService call makes a new proxy; all state stays in this single instance.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // toString, equals and hashCode on the proxy run against this HttpUtils instead of
            // becoming requests.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // Only the first argument is sent as the body; a method with no arguments sends an
            // empty JSON object.
            return call(method, args == null || args.length == 0 ? null : args[0]);
        });
    }

    private Object call(Method method, Object body) {
        HttpURLConnection connection = null;
        try {
            // The method name is appended as-is, so the base URL meta-data must end with a slash:
            // a base ending in /api/ and the method login give /api/login.
            URL url = new URL(PublicUtil.metadata(appContext, BASE_URL_KEY) + method.getName());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // When the cached user id is null the header is left out, so the request goes without
            // a user.
            String userId = CacheUtils.getLoginData().getUserId();
            if (userId != null) {
                connection.setRequestProperty(USER_HEADER, userId);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write((body == null ? "{}" : gson.toJson(body)).getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 becomes a failure envelope that carries the status code;
            // the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return failure(method, "服务器错误 " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] bytes = new byte[8192];
                for (int n; (n = in.read(bytes)) > 0; ) {
                    buffer.write(bytes, 0, n);
                }
                // Parsing against the generic return type keeps the payload typed, so
                // DataResponse<List<ProductVO>> yields ProductVO objects rather than raw maps.
                return gson.fromJson(buffer.toString("UTF-8"), method.getGenericReturnType());
            }
        } catch (Exception e) {
            return failure(method, "网络错误：" + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Picks the envelope from the declared return type: exactly ApiResponse gives an ApiResponse,
     * and any other type gives a DataResponse with null data. Both carry code -1.
     */
    private Object failure(Method method, String msg) {
        return method.getReturnType() == ApiResponse.class ? new ApiResponse(-1, msg) : new DataResponse<>(-1, msg, null);
    }
}

/*
 * Adds a typed data field to the code and message. Gson fills it from the answer, and HttpUtils
 * builds one with null data for a failure.
 */
package com.norvedex.net;

/**
 * Envelope with a payload.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String msg, T data) {
        super(code, msg);
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

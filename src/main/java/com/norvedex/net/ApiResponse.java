package com.norvedex.net;

/**
 * Answer envelope of every backend call: code 0 is success, any other code carries a message.
 */
public class ApiResponse {
    protected int code;
    protected String msg;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean success() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Mutable event whose setters return this, so one expression builds it, e.g. new
 * PayResultEvent().setSuccess(true).setResult(text).
 */
package com.norvedex.net.event;

/**
 * Outcome of the order-status polling after a payment.
 */
public class PayResultEvent {
    private boolean success;
    /**
     * Free text that stays null until setResult is called.
     */
    private String result;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}

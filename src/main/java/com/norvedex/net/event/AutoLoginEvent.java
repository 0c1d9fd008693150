/*
 * Immutable event carrying one flag, set at construction, that tells whether the automatic sign-in
 * worked.
 */
package com.norvedex.net.event;

/**
 * Outcome of LoginInterface.resetLoginDate.
 */
public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

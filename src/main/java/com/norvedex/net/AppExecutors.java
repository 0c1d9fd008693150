/*
 * Runs submitted work on one shared pool of three threads. Tasks beyond three wait in the pool's
 * queue, and the pool is never shut down here.
 */
package com.norvedex.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the blocking network calls.
 */
public class AppExecutors {
    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}

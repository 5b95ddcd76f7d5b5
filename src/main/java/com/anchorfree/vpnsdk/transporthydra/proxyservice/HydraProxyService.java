package com.anchorfree.vpnsdk.transporthydra.proxyservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The hydra proxy side: its one thread runs the proxy tasks (the native stop).
 */
public class HydraProxyService {
    /**
     * There is one thread, so proxy tasks run one at a time, in the order they were submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}

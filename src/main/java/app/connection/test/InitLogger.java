package app.connection.test;

import service.ipc.task.TunnelCallback;

/**
 * Single shared logger for dependency initialization code.
 */
public class InitLogger {
    public static final TunnelCallback LOG = new TunnelCallback("DependenciesInitializer");
}

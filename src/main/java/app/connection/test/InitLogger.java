/*
 * Holds a shared static logger tagged DependenciesInitializer.
 */
package app.connection.test;

import service.ipc.task.Logger;

public class InitLogger {
    public static final Logger LOG = new Logger("DependenciesInitializer");
}

/*
 * A stateless LogDefaults implementation shared through INSTANCE; ErrorReporter starts with it as
 * its logger.
 */
package service.ipc.task;

public final class NoOpLogger implements LogDefaults {

	public static final NoOpLogger INSTANCE = new NoOpLogger();
}

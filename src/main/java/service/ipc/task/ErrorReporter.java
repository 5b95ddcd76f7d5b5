/*
 * Keeps a tag and a shared static logger preset to NoOpLogger.INSTANCE. reportError reads the
 * throwable's message and requires that logger to be non-null.
 */
package service.ipc.task;

import java.util.Objects;

public class ErrorReporter {

	public static LogDefaults logger;

	public final String tag;

	static {
		logger = NoOpLogger.INSTANCE;
	}

	public ErrorReporter(String tag) {
		this.tag = tag;
	}

	public void reportError(final Throwable throwable) {
		throwable.getMessage();
		Objects.requireNonNull((NoOpLogger) logger);
	}
}

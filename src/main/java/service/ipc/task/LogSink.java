/*
 * A pluggable log destination with a file resolver. NOOP returns null for any directory and
 * ignores every log call; Logger uses it as its initial delegate.
 */
package service.ipc.task;

import java.io.File;

public interface LogSink {

    File resolveFile(File dir);

	LogSink NOOP = new LogSink() {
		@Override
		public File resolveFile(File dir) {
			return null;
		}

		@Override
		public void log(int level, Throwable throwable, String tag, String fmt, Object... arg) {

		}
	};

    void log(int level, Throwable throwable, String tag, String fmt, Object... arg);
}

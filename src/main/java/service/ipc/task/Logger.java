package service.ipc.task;

import android.util.Log;

public final class Logger  {

	/**
	 * Static, so replacing DELEGATE redirects every Logger; until then, output is
	 * discarded by NOOP.
	 */
	public static LogSink DELEGATE = LogSink.NOOP;

	public final String tag;

	public Logger(final String tag) {
		this.tag = tag;
	}

	public void debug(Throwable e, String message, Object... args)  {
		DELEGATE.log(Log.DEBUG, e, tag, message, args);
	}

	/**
	 * Logged at ASSERT with an empty message, so the throwable carries all of the detail.
	 */
	public void logWtf(Throwable e)  {
		DELEGATE.log(Log.ASSERT, e, tag, "");
	}

	public void logError(Throwable e)  {
		// The message is empty, so only the throwable carries detail.
		error(e, "");
	}

	public void logError(Throwable e, String string, Object... args) {
		error(e, string, args);
	}

	public void error(Throwable e) {
		error(e, "");
	}

	/**
	 * Plain progress lines, at INFO like info; logf is the same call for formatted text.
	 */
	public void log(Throwable e, String string, Object... args) {
		DELEGATE.log(Log.INFO, e, tag, string, args);
	}

	public void logf(Throwable e, String string, Object... args) {
		log(e, string, args);
	}

	public void error(Throwable e, String string, Object... args) {
		DELEGATE.log(Log.ERROR, e, tag, string, args);
	}

	/**
	 * The sink gets no throwable, only the message.
	 */
	public void info(String string, Object... args) {
		DELEGATE.log(Log.INFO, null, tag, string, args);
	}

	public void warn(Throwable e, String string, Object ... args) {
		DELEGATE.log(Log.WARN, e, tag, string, args);
	}

}

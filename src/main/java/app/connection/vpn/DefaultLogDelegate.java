package app.connection.vpn;

import android.util.Log;

import java.io.File;
import java.util.IllegalFormatException;

import service.ipc.task.LogSink;

/**
 * The default log sink: every line goes to Android's log at the level it was logged with, the
 * throwable's stack trace after the message. It keeps no log file.
 */
public class DefaultLogDelegate implements LogSink {

    /**
     * The SDK hands over its config and preferences; this sink needs neither.
     */
    public DefaultLogDelegate(Object config, Object prefs) {
    }

    @Override
    public File resolveFile(File dir) {
        // Returns null for every directory, since this sink keeps no file.
        return null;
    }

    @Override
    public void log(int level, Throwable throwable, String tag, String fmt, Object... arg) {
        // A null pattern logs as an empty message.
        String message = fmt == null ? "" : fmt;
        if (arg != null && arg.length > 0) {
            try {
                message = String.format(message, arg);
            } catch (IllegalFormatException e) {
                // A line whose arguments do not fit its pattern is still logged, unformatted.
            }
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        // The level goes to Log.println unchanged, so it must be one of android.util.Log's
        // priority constants.
        Log.println(level, tag, message);
    }
}

package app.connection.test;

import java.util.List;

import bolts.Task;

/**
 * Key-based configuration lookup; the scalar getters take the default to use when the key is
 * absent.
 */
public interface ConfigSource extends app.core.sdk.ConfigSource {
	String getString(String key, String defaultValue);

	long getLong(String key, long defaultValue);

	List<String> getStringList(String key);
	Iterable<String> keysWithPrefix(String prefix);

	/**
	 * Collects changes; nothing is stored until apply().
	 */
	interface ConfigSection extends app.core.sdk.PreferenceWriter.SectionEditor {
		ConfigSection putString(String key, String value);

		ConfigSection putLong(String key, long value);

		void apply();
	}
	ConfigSection getSection();

	/**
	 * Decides after a failed attempt of a backend call whether it is tried again (a Task of
	 * Boolean).
	 */
	interface ErrorHandler {
		Task handleNetworkError(int attempt, Throwable error);
	}

	/**
	 * Makes the task of one attempt of a backend call.
	 */
	interface AttemptStep {
		Task nextStep(int step);
	}

	/**
	 * The retry policy of a backend load: its handler decides on each failure, and the settings
	 * give the number of attempts.
	 */
	class RetryPolicy implements RetryRepository.Policy {
		public final ErrorHandler handler;
		public final SettingsReader settings;

		public RetryPolicy(ErrorHandler handler, SettingsReader settings) {
			this.handler = handler;
			this.settings = settings;
		}

		@Override
		public Task mapError(int retryCount, Throwable error) {
			return handler.handleNetworkError(retryCount, error);
		}
	}
}

/*
 * Single-method contract for checking config text; implementations may throw any Exception.
 */
package app.connection.test;

public interface ConfigValidator {
    void validate(String configData, boolean configExpired, CallbackProvider callbackProvider) throws Exception;
}

package sdk.core.common;

/**
 * The manager the SDK's log handler and log level are applied to. Compile-only: it is not in the
 * tree.
 */
public class LogManager {
}

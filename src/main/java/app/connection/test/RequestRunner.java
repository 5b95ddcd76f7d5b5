package app.connection.test;

/**
 * A part of a file listener's bundle (ComponentHolder) that is only held; no member is used.
 */
public interface RequestRunner {
}

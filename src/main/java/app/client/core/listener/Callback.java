package app.client.core.listener;

/**
 * The listener app.config.ServiceContext keeps; no member of it is called.
 */
public interface Callback {
}

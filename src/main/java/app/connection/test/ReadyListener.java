package app.connection.test;

/**
 * Told when the tracker host's service is ready (ReadyCallback). Compile-only: nothing in the tree
 * implements it.
 */
public interface ReadyListener {
}

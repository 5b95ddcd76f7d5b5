package app.connection.test;

/**
 * The scheduler an SDK instance's components (SdkComponents) share. Compile-only: nothing in the
 * tree provides one.
 */
public interface Scheduler {
}

package app.connection.test;

/**
 * The key builder of the remote-config and remote-file records, as the remote file listener holds
 * it; KeyBuilder is the one implementation.
 */
public interface FileManager {
}

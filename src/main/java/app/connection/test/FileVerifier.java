package app.connection.test;

/**
 * The check of a downloaded remote file, handed to the file updater with its other parts; it
 * holds no state.
 */
public class FileVerifier {
}

package app.connection.test;

/**
 * The connect chain's result (ConnectRequest) under the name SessionInfoReader fills its
 * SessionParams by.
 */
public class SessionInfo extends ConnectRequest {
}

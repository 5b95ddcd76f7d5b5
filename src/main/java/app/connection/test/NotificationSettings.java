package app.connection.test;

/**
 * The notification controller's settings; it keeps them and reads nothing from them.
 */
public class NotificationSettings {
}

/*
 * Empty marker interface; NetworkTypeNotifier keeps one in a public field.
 */
package app.net.monitor;

public interface ExtendedNetworkTag {
}

package service.ipc.connection;

/**
 * Marker argument of RemoteServiceSource's constructors; it carries nothing.
 */
public final class AccessMarker {
}

package app.connection.core.state;

/**
 * The connection snapshot (app.route.callback.RecordSet) as the probe refresh keeps it.
 */
public interface RecordSet extends app.sdk.vpn.state.RecordSet {
}

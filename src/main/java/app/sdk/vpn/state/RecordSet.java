package app.sdk.vpn.state;

/**
 * The connection snapshot (app.route.callback.RecordSet) as the start continuations take it.
 */
public interface RecordSet extends app.vpn.info.RecordSet {
}

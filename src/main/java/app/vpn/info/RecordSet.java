package app.vpn.info;

import org.json.JSONArray;

/**
 * The connection snapshot (app.route.callback.RecordSet) as the report tasks take it.
 */
public interface RecordSet {

    /**
     * What this set has and the other one does not.
     */
    RecordSet difference(RecordSet other);

    /**
     * The snapshot as a JSON array for the reports.
     */
    JSONArray toJsonArray();
}

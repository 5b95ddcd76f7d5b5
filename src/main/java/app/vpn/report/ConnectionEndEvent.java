/*
 * Builds the connection-end analytics event, adding the session duration and the in/out byte
 * counts to the base bundle; the byte counts are sent as one JSON string under "traffic".
 */
package app.vpn.report;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionEndEvent extends ConnectionEvent {
  public long durationMillis;
  public long bytesIn;
  public long bytesOut;

  public ConnectionEndEvent(String eventName) {
    super(eventName);
  }

  public ConnectionEndEvent() {
    super("connection_end");
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = super.toBundle();
    bundle.putLong("duration", durationMillis);
    JSONObject json = new JSONObject();
    // A JSONException is ignored, so the traffic string holds whatever keys were added before the
    // failure.
    try {
      json.put("bytes_in", bytesIn);
      json.put("bytes_out", bytesOut);
    } catch (JSONException ignored) {
    }
    putString(bundle, "traffic", json.toString());
    return bundle;
  }
}

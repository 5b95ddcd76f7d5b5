/*
 * Detailed connection-start event that adds a details string, a duration and, when measured,
 * network availability to the base start bundle.
 */
package app.vpn.report;

import android.os.Bundle;

public class ConnectionStartDetailedEvent extends ConnectionStartEvent {
  /**
   * Optional details describing event
   */
  public String details = "";

  /**
   * Duration of event
   */
  public long durationMillis = 0;

  /**
   * Network health check info
   */
  public float networkAvailability = -1;

  public ConnectionStartDetailedEvent() {
    super("connection_start_detailed");
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = super.toBundle();

    // -1 marks availability as not measured, so the key is left out of the bundle rather than sent
    // as -1.
    if (networkAvailability != -1) {
      bundle.putFloat("network_availability", networkAvailability);
    }

    putString(bundle, "details", details);
    bundle.putLong("duration", durationMillis);
    return bundle;
  }
}

/*
 * Base for events with a name; each subclass serializes its fields into a Bundle.
 */
package app.vpn.report;

import android.os.Bundle;

public abstract class NamedEvent {
  public String eventName;

  public NamedEvent(String eventName) {
    this.eventName = eventName;
  }

  public abstract Bundle toBundle();
}

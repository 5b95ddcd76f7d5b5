package app.account.model;

import app.json.binding.annotation.ConfigKey;

public class RemainingTraffic {

    @ConfigKey("traffic_start") private long trafficStart;
    @ConfigKey("traffic_limit") private long trafficLimit;
    @ConfigKey("traffic_used") private long trafficUsed;
    @ConfigKey("traffic_remaining") private long trafficRemaining;
    @ConfigKey("result") private String result;

    /**
     * Raw value from "traffic_used"; zero when the key is absent.
     */
    public long getTrafficUsed() {
        return trafficUsed;
    }

    /**
     * Unlimited is signalled only by result equal to "UNLIMITED"; the numeric fields are not
     * consulted for this.
     */
    public boolean isUnlimited() {
        return "UNLIMITED".equals(result);
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }

    @Override
    public String toString() {
        return "RemainingTraffic{"
            + "trafficStart=" + trafficStart
            + ", trafficLimit=" + trafficLimit
            + ", trafficUsed=" + trafficUsed
            + ", trafficRemaining=" + trafficRemaining
            + ", is unlimited=" + "UNLIMITED".equals(result)
            + '}';
    }
}

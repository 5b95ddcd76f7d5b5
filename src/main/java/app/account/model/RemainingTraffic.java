/*
 * Gson-mapped traffic quota with start, limit, used and remaining amounts, plus a result string
 * that marks an unlimited plan. Only used, limit and the unlimited flag have getters.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;

public class RemainingTraffic {

    @SerializedName("traffic_start") private long trafficStart;
    @SerializedName("traffic_limit") private long trafficLimit;
    @SerializedName("traffic_used") private long trafficUsed;
    @SerializedName("traffic_remaining") private long trafficRemaining;
    @SerializedName("result") private String result;

    public long getTrafficUsed() {
        return trafficUsed;
    }

    public boolean isUnlimited() {
        // Putting the constant first makes a null or absent result give false. The match is
        // case-sensitive, so "unlimited" does not count as unlimited.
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

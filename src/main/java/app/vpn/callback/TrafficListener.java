/*
 * Receives the byte counts in each direction whenever traffic is reported.
 */
package app.vpn.callback;

public interface TrafficListener {

    void onTrafficUpdate(long bytesIn, long bytesOut);

}

package com.anchorfree.pingtool;

/**
 * Stand-in for the outside native ping tool's result (not available here): the pinged address,
 * the attempts sent and answered, and the average answer time.
 */
public class PingResult {
    public static final PingResult EMPTY_RESULT = new PingResult("", 0, 0, 0f);

    private final String address;
    private final int transmitted;
    private final int received;
    private final float averageMillis;

    public PingResult(String address, int transmitted, int received, float averageMillis) {
        this.address = address;
        this.transmitted = transmitted;
        this.received = received;
        this.averageMillis = averageMillis;
    }

    public String getIsAddess() {
        return address;
    }

    public int getTransmitted() {
        return transmitted;
    }

    public int getReceived() {
        return received;
    }

    /**
     * 0 when nothing answered.
     */
    public float getAverageMillis() {
        return averageMillis;
    }
}

/*
 * Immutable pair of a raw body string and an HTTP status code. Being Serializable, it can travel
 * through Java serialization.
 */
package app.model;

import java.io.Serializable;

public class CallbackData implements Serializable {

    public final String body;
    public final int httpCode;

    public CallbackData(String body, int httpCode) {
        this.body = body;
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return "CallbackData{" +
                "body='" + body + '\'' +
                ", httpCode=" + httpCode +
                '}';
    }
}

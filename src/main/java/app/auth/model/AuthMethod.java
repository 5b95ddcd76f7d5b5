/*
 * Immutable pair of an auth type and an optional access token.
 */
package app.auth.model;

public class AuthMethod {

    public final String type;
    public final String accessToken;

    /**
     * Builds a method that has no token; accessToken stays null.
     */
    public AuthMethod(String type) {
        this.type = type;
        this.accessToken = null;
    }

    @Override
    public String toString() {
        return "AuthMethod{"
            + "type='" + type + '\''
            + ", accessToken='" + accessToken + '\''
            + '}';
    }

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public AuthMethod(String type, String accessToken) {
        this.type = type;
        this.accessToken = accessToken;
    }
}

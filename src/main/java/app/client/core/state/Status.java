package app.client.core.state;

/**
 * The state a record set was taken in.
 */
public enum Status {
    /**
     * The only value, so every record set is taken in this state.
     */
    DEFAULT
}

package app.connection.test;

/**
 * A session's state as the transport-setup job takes it (its converter). Compile-only: nothing in
 * the tree creates one.
 */
public class SessionHolder {
    /**
     * The reference is final, but the State keeps a mutable converter.
     */
    public final State stateHolder;

    public SessionHolder(State stateHolder) {
        this.stateHolder = stateHolder;
    }

    public static class State {
        public Object converter;
    }
}

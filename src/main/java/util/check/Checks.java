package util.check;

import java.util.Objects;

/**
 * Null helpers for arguments and optional settings.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws NullPointerException for a null argument.
     */
    public static <T> T checkNotNull(T value) {
        // Returns the value itself, so the check can be used inline in an assignment.
        return Objects.requireNonNull(value);
    }

    /**
     * Gives the optional setting back as it is; a null one stays null, so the caller's default
     * (a registered factory) applies.
     */
    public static <T> T notNull(T value) {
        return value;
    }
}

package util.text;

/**
 * Outlined string building: each static stands for a short StringBuilder chain.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /**
     * A null start throws NullPointerException from the StringBuilder constructor.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return builder(start);
    }

    public static StringBuilder begin(String start) {
        return builder(start);
    }

    public static StringBuilder start(String start) {
        return builder(start);
    }

    public static StringBuilder create(String start) {
        return builder(start);
    }

    public static String concat(String start, Object value) {
        // A null value becomes "null", as it does in any string concatenation.
        return start + value;
    }

    /**
     * Appends the value, the closing character and the next prefix.
     */
    public static StringBuilder append(StringBuilder builder, Object value, char close, String next) {
        // For example, builder "a=", value 1, close ',' and next "b=" give "a=1,b=".
        return builder.append(value).append(close).append(next);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object value, char close, String next) {
        return append(builder, value, close, next);
    }

    /**
     * Appends the value and the suffix and returns the whole text.
     */
    public static String format(StringBuilder builder, Object value, String suffix) {
        // For example, "a=1,b=" with value 2 and suffix ")" gives "a=1,b=2)".
        return builder.append(value).append(suffix).toString();
    }
}

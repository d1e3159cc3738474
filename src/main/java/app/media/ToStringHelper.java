package app.media;

/**
 * Ends a generated toString(): appends the last int field and the closing text.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendEnd(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}

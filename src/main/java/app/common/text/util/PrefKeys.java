package app.common.text.util;

/**
 * Builds preference keys: a name followed by the widget id.
 */
public final class PrefKeys {
    public static StringBuilder builder(final String key) {
        return new StringBuilder(key);
    }
}

package app.counter.util;

/**
 * The app's colour rule: a transparency index from the bar (0 to 100) and a six-digit base colour
 * give "#AARRGGBB", as Color.parseColor takes it.
 */
public final class WidgetColor {
    public static String of(int index, String base) {
        return "#" + String.format("%02x", index * 255 / 100) + base;
    }
}

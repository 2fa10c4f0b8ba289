package a.b.k;

/**
 * The app's colour rule: a transparency index from the bar (0 to 100) and a six-digit base colour
 * give "#AARRGGBB", as Color.parseColor takes it.
 */
public final class v {
    public static String a(int index, String base) {
        return "#" + String.format("%02x", index * 255 / 100) + base;
    }
}

// Stand-in for Firebase Remote Config's parameter handler (activated and default values).
package b.d.c.m.q;

public class l {

    /** Activated values. */
    public final i a = new i();
    /** Default values. */
    public final i b = new i();

    public static String a(final i cache, final String key) {
        return cache.get(key);
    }
}

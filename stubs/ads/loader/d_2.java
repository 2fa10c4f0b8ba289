// Stand-in for the Mobile Ads ad request and its builder.
package ads.loader;

public class d_2 {

    /** The request's inner data. */
    public final c a;

    private d_2() {
        a = new c();
    }

    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}

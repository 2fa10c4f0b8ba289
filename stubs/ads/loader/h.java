// Stand-in for the Mobile Ads full-screen ad's inner object (load, loaded, show).
package ads.loader;

public class h {

    String unitId;
    b_2 listener;
    private c request;

    /** Loads. */
    public void a(final c request) {
        this.request = request;
    }

    /** Counts as loaded once a request was made. */
    public boolean b() {
        return request != null;
    }

    /** Shows: there is nothing to display, so the ad is reported closed at once. */
    public void c() {
        if (listener != null) {
            listener.a();
        }
    }
}

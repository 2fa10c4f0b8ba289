// Stand-in for the Mobile Ads ad listener.
package ads.loader;

public abstract class b_2 {

    /** Called when the ad is closed. */
    public void a() {
    }
}

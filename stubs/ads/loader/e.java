// Stand-in for the Mobile Ads ad size.
package ads.loader;

public class e {

    /** Standard banner, 320x50 dp. */
    public static final e g = new e(50);

    public final int heightDp;

    private e(final int heightDp) {
        this.heightDp = heightDp;
    }
}

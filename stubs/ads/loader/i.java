// Stand-in for the Mobile Ads full-screen (interstitial) ad.
package ads.loader;

import android.content.Context;

public class i {

    /** The inner object that loads and shows. */
    public final h a_5 = new h();

    public i(final Context context) {
    }

    public void a(final String unitId) {
        a_5.unitId = unitId;
    }

    public void a(final b_2 listener) {
        a_5.listener = listener;
    }
}

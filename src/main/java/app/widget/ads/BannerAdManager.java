/*
 * Decides per activity whether to show a banner. It compares the device id with the REMOTE_KEY
 * value that RemoteConfigManager stores, and hides the adView layout on a match. Otherwise it
 * creates an ad view, picks the ad unit by activity name, adds the view to that layout and
 * requests an ad. pause, resume and destroy act on the view only after loadBanner has created one.
 */
package app.widget.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ads.loader.d_2;
import ads.loader.e;
import ads.loader.f;
import ads.loader.i;
import b.d.b.a.a.q.b_2;
import b.d.b.a.a.q.c_2;
import b.d.b.a.h.a.w32;

import com.renbefen.visual.counter.R;

import app.counter.util.VisualPrefs;

public class BannerAdManager {

    /**
     * True once a request is sent and false when the banner is hidden; it does not report whether
     * an ad arrived.
     */
    public boolean adLoaded = false;
    public i ad;
    public f adView;
    public Context context;
    public BannerReloadListener listener;

    public BannerAdManager(final Context context) {
        this.context = context;
    }

    public void pause() {
        if (adView != null) {
            adView.b();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.c();
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.a();
        }
        if (ad != null) {
            ad = null;
        }
    }

    public void loadBanner(final Activity activity) {
        final LinearLayout adLayout = activity.findViewById(R.id.adView);
        // Caches the device id in the static field so later calls skip the lookup.
        if (VisualPrefs.uniqueId == null) {
            VisualPrefs.uniqueId = VisualPrefs.getUniqueId(context);
        }
        final String remoteKey = context
            .getSharedPreferences("visual.counter", Context.MODE_PRIVATE)
            .getString("REMOTE_KEY", null);
        // The banner is hidden only when the stored remote key matches this device's id
        if (!VisualPrefs.uniqueId.equals(remoteKey)) {
            // w32.a().a runs only before this manager's first ad view exists.
            if (adView == null) {
                c_2 listener = new c_2() {
                    @Override
                    public void a(final b_2 reference) {
                    }
                };
                w32.a().a(context, null, listener);
            }
            // getLocalClassName gives the name relative to the package. Any name other than the
            // two listed gets the config unit.
            final String activityName = activity.getLocalClassName();
            final String adUnit;
            if (activityName.equals("HomeActivity")) {
                adUnit = context.getString(R.string.ad_unit_home);
            } else if (activityName.equals("QuickSettings")) {
                adUnit = context.getString(R.string.ad_unit_settings);
            } else {
                adUnit = context.getString(R.string.ad_unit_config);
            }
            adView = new f(context);
            adView.setAdUnitId(adUnit);
            adView.setAdSize(e.g);
            adLayout.addView(adView);
            final d_2 request = new d_2.a_2().a();
            adView.a(request);
            adLoaded = true;
        } else {
            adLoaded = false;
            adLayout.setVisibility(View.GONE);
        }
    }
}

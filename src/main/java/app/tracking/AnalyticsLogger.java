/*
 * Wraps an analytics instance obtained from the given context and sends one named event per user
 * action, each carrying a single string parameter in a Bundle. Boolean actions are encoded as "ON"
 * or "OFF". Call release only when logging is finished, because every log method uses analytics
 * without a null check.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    public FirebaseAnalytics analytics;
    public Context context;

    /**
     * The instance is fetched once here and reused by every log call.
     */
    public AnalyticsLogger(final Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(this.context);
    }

    public void release() {
        if (analytics != null) {
            analytics = null;
        }
        if (context != null) {
            context = null;
        }
    }

    public void logScreenView(final String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        analytics.logEvent("Screen_View", bundle);
    }

    /**
     * Passes true as "ON" and false as "OFF", under a key equal to the event name.
     */
    public void logImageClick(final boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString("Image_Click", flag ? "ON" : "OFF");
        analytics.logEvent("Image_Click", bundle);
    }

    public void logTheme(final String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("Theme", flag);
        analytics.logEvent("slected_theme", bundle);
    }

    public void logDecrement(final boolean shouldDecrement) {
        Bundle bundle = new Bundle();
        bundle.putString("Decrement_Button", shouldDecrement ? "ON" : "OFF");
        analytics.logEvent("Minus_Button", bundle);
    }
}

package app.counter.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's id and its unlock state, kept in the "visual.counter" file beside REMOTE_KEY.
 */
public final class VisualPrefs {

    /**
     * This device's id, cached by the first caller that needs it.
     */
    public static String uniqueId;

    public static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences("visual.counter", Context.MODE_PRIVATE);
    }

    /**
     * Made once for this install and kept, so every later call gives the same id.
     */
    public static String getUniqueId(final Context context) {
        String id = prefs(context).getString("UNIQUE_ID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("UNIQUE_ID", id).apply();
        }
        return id;
    }

    /**
     * Set once the device's id was copied for an unlock request.
     */
    public static void setWait(final Context context) {
        prefs(context).edit().putBoolean("WAIT", true).apply();
    }

    public static void clearWait(final Context context) {
        prefs(context).edit().putBoolean("WAIT", false).apply();
    }

    public static boolean isWaiting(final Context context) {
        return prefs(context).getBoolean("WAIT", false);
    }

    /**
     * True while this device is not unlocked: the stored REMOTE_KEY is not this device's id.
     */
    public static boolean checkFreshLaunch(final Context context) {
        return !getUniqueId(context).equals(prefs(context).getString("REMOTE_KEY", null));
    }
}

/*
 * Builds a configuration object and starts an asynchronous chain of tasks. When the chain
 * succeeds, the entry of the fetched "remote_key" list that equals this device's unique id is
 * stored in shared preferences, or an empty string if no entry matches. The static instance keeps
 * the manager reachable while the tasks run and is cleared in the completion callback, so a later
 * init can build a fresh manager. proMode should be set before construction, because the callback
 * reads it to clear the wait state and show a toast.
 */
package app.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import b.d.c.m.f;
import b.d.c.m.g;
import b.d.c.m.l;
import b.d.c.m.o;
import b.d.c.m.q.k;

import com.renbefen.visual.counter.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;

import app.counter.util.VisualPrefs;

public class RemoteConfigManager {

    @SuppressLint("StaticFieldLeak")
    public static RemoteConfigManager instance;
    /**
     * Static so initWithProMode can set it before the constructor's callback reads it. Only
     * initWithProMode assigns it.
     */
    public static boolean proMode = false;
    public Context context;
    public g configuration;

    public RemoteConfigManager(final Context application) {

        context = application;

        configuration = FirebaseApp
            .getInstance()
            .get(o.class)
            .a();
        final l.b_2 settingsBuilder = new l.b_2();
        settingsBuilder.c = 3600L;
        final l configSettings = new l(settingsBuilder, null);
        // Tasks.call runs asynchronously on configuration.b_4, so these settings are not
        // guaranteed to be applied before the chain below starts.
        Tasks.call(configuration.b_4, new f(configuration, configSettings));

        final HashMap<String, Object> defaultParams = new HashMap<>();
        defaultParams.put("REMOTE_KEY", "");
        configuration.a(defaultParams);

        // Developer mode fetches without waiting for the minimum interval
        final k fetchHandler = configuration.f_3;
        final long minimumInterval = fetchHandler.h.a
            .getLong("minimum_fetch_interval_in_seconds", k.j);
        // A stored developer-mode value of true gives an interval of 0. Otherwise the stored
        // minimum interval is used, with k.j passed as the default when none is stored.
        final long fetchInterval = fetchHandler.h.a
            .getBoolean("is_developer_mode_enabled", false) ? 0L : minimumInterval;
        fetchHandler.f.b()
            .continueWithTask(fetchHandler.c, task -> k.a(fetchHandler, fetchInterval, task))
            .onSuccessTask(b.d.c.m.e.a)
            .onSuccessTask(configuration.b_4, new b.d.c.m.c_2(configuration))
            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(final Task<Boolean> task) {
                // Only a successful chain updates the stored key; on failure REMOTE_KEY keeps its
                // earlier value, yet the instance is still cleared below.
                if (task.isSuccessful()) {
                    final b.d.c.m.q.l parameterHandler = configuration.g;
                    // Looks in parameterHandler.a, then in parameterHandler.b, and falls back to
                    // an empty string with a warning, so numbers is never null when it is split.
                    String numbers = b.d.c.m.q.l.a(parameterHandler.a, "remote_key");
                    if (numbers == null) {
                        numbers = b.d.c.m.q.l.a(parameterHandler.b, "remote_key");
                        if (numbers == null) {
                            Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.",
                                    "String", "remote_key"));
                            numbers = "";
                        }
                    }

                    String verianqId = VisualPrefs.getUniqueId(context);
                    // The value is a semicolon-separated list of ids. With "aa;bb;cc" and an id of
                    // "bb", extractedKey becomes "bb". With an id of "dd" it stays "", which
                    // overwrites any key stored earlier.
                    String[] parameters = numbers.split(";");
                    String extractedKey = "";
                    for (final String param : parameters) {
                        if (verianqId.equals(param)) {
                            extractedKey = param;
                        }
                    }
                    if (proMode) {
                        VisualPrefs.clearWait(context);
                    }
                    // Same file and key that BannerAdManager reads to decide whether to hide the
                    // banner.
                    context.getSharedPreferences(
                        "visual.counter",
                        Context.MODE_PRIVATE).edit()
                        .putString("REMOTE_KEY", extractedKey)
                        .apply();
                    if (proMode) {
                        Toast.makeText(
                            context.getApplicationContext(),
                            context.getString(R.string.pro_version),
                            Toast.LENGTH_SHORT).show();
                    }
                }
                // Clearing the static reference lets a later init or initWithProMode call build a
                // new manager and fetch again.
                if (instance != null) {
                    instance = null;
                }
            }
        });
    }

    /**
     * Does nothing while an earlier manager is still waiting for its tasks.
     */
    public static void init(final Context application) {
        if (instance == null) {
            instance = new RemoteConfigManager(application);
        }
    }

    public static void initWithProMode(
        final Context application,
        boolean isAdsVersion) {
        // Set before the instance check, so the flag changes even when a manager already exists,
        // and that manager's callback reads the new value.
        proMode = isAdsVersion;
        if (instance == null) {
            instance = new RemoteConfigManager(application);
        }
    }
}

// Stand-in for Firebase Remote Config's fetch handler.
package b.d.c.m.q;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class k {

    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 12L * 60L * 60L;

    /** Fetch metadata. */
    public final m h;
    /** Last fetched values. */
    public final i f = new i();
    public final Executor c;

    public k(final Context context, final Executor executor) {
        h = new m(context);
        c = executor;
    }

    /**
     * Gives back the cached fetch while it is younger than the interval; otherwise fetches,
     * stores the result with its fetch time and gives a task of it.
     */
    public static Task<i> a(
        final k handler,
        final long minimumIntervalSeconds,
        final Task<i> cachedTask) {
        final long now = System.currentTimeMillis();
        if (cachedTask.isSuccessful()) {
            final long fetchTime = cachedTask.getResult().fetchTimeMs();
            if (fetchTime > 0 && now - fetchTime < minimumIntervalSeconds * 1000L) {
                return cachedTask;
            }
        }
        final i fetched = new i(fetchFromServer(), now);
        handler.f.replace(fetched);
        return Tasks.forResult(fetched);
    }

    /**
     * The app's unlock list can't be had, so this server always refuses: it answers with no
     * parameters at all.
     */
    private static Map<String, String> fetchFromServer() {
        return new HashMap<>();
    }
}

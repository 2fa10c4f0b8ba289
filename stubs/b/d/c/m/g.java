// Stand-in for Firebase Remote Config's config object.
package b.d.c.m;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;

import b.d.c.m.q.i;
import b.d.c.m.q.k;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class g {

    public final Executor b_4 = TaskExecutors.MAIN_THREAD;
    /** Fetch handler. */
    public final k f_3;
    /** Parameter handler. */
    public final b.d.c.m.q.l g = new b.d.c.m.q.l();

    public g(final Context context) {
        f_3 = new k(context, b_4);
    }

    /** Sets the default values, stored as strings. */
    public void a(final Map<String, Object> defaults) {
        final Map<String, String> values = new HashMap<>();
        for (final Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        g.b.replace(new i(values, 0L));
    }
}

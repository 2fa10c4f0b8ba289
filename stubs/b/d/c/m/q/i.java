// Stand-in for Firebase Remote Config's config container (parameter values and fetch time).
package b.d.c.m.q;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class i {

    private final Map<String, String> values = new HashMap<>();
    private long fetchTimeMs;

    public i() {
    }

    public i(final Map<String, String> values, final long fetchTimeMs) {
        this.values.putAll(values);
        this.fetchTimeMs = fetchTimeMs;
    }

    public synchronized String get(final String key) {
        return values.get(key);
    }

    /** Time of the fetch that gave these values, in ms; 0 when never fetched. */
    public synchronized long fetchTimeMs() {
        return fetchTimeMs;
    }

    /** Replaces this container's values and fetch time with those of another. */
    public void replace(final i other) {
        final Map<String, String> otherValues;
        final long otherTime;
        synchronized (other) {
            otherValues = new HashMap<>(other.values);
            otherTime = other.fetchTimeMs;
        }
        synchronized (this) {
            values.clear();
            values.putAll(otherValues);
            fetchTimeMs = otherTime;
        }
    }

    /** A completed task holding a copy of the current contents. */
    public synchronized Task<i> b() {
        return Tasks.forResult(new i(values, fetchTimeMs));
    }
}

// Stand-in for Firebase Remote Config's activate continuation.
package b.d.c.m;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 implements SuccessContinuation<Void, Boolean> {

    private final g config;

    public c_2(final g config) {
        this.config = config;
    }

    /** Makes the fetched values the active ones. */
    @Override
    public Task<Boolean> then(final Void unused) {
        config.g.a.replace(config.f_3.f);
        return Tasks.forResult(true);
    }
}

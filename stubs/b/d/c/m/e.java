// Stand-in for Firebase Remote Config's continuation that drops a fetch result.
package b.d.c.m;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import b.d.c.m.q.i;

public class e {

    public static final SuccessContinuation<i, Void> a = fetched -> Tasks.forResult(null);
}

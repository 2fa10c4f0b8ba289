// Stand-in for the Play services Tasks helper that runs a Callable on an Executor.
package b.d.b.a.d.q;

import b.d.b.a.l.h;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class e {

    public static <T> h<T> a(final Executor executor, final Callable<T> callable) {
        final h<T> task = new h<>();
        executor.execute(() -> {
            final T value;
            try {
                value = callable.call();
            } catch (Exception ex) {
                task.fail(ex);
                return;
            }
            task.complete(value);
        });
        return task;
    }
}

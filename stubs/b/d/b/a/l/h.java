// Stand-in for the Play services Tasks task (a result or failure that arrives later).
package b.d.b.a.l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h<T> {

    /** Runs each command later on the main thread, never inside the call that hands it over. */
    public static final Executor MAIN_THREAD =
        command -> new Handler(Looper.getMainLooper()).post(command);

    private static final Executor DIRECT = Runnable::run;

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> h<T> done(final T result) {
        final h<T> task = new h<>();
        task.complete(result);
        return task;
    }

    public void complete(final T value) {
        finish(value, null);
    }

    public void fail(final Exception failure) {
        finish(null, failure);
    }

    public synchronized T result() {
        return result;
    }

    /** Is successful. */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    /** Continues with the task the continuation gives, whether this task succeeded or not. */
    public <R> h<R> b(final Executor executor, final a<T, h<R>> continuation) {
        final h<R> next = new h<>();
        whenDone(executor, () -> {
            final h<R> inner;
            try {
                inner = continuation.a(this);
            } catch (Exception e) {
                next.fail(e);
                return;
            }
            forward(inner, next);
        });
        return next;
    }

    /** On success continues with the task the continuation gives; a failure is passed on. */
    public <R> h<R> a(final j<? super T, R> continuation) {
        return a(MAIN_THREAD, continuation);
    }

    public <R> h<R> a(final Executor executor, final j<? super T, R> continuation) {
        return b(executor, task -> {
            if (task.exception != null) {
                throw task.exception;
            }
            return continuation.a(task.result());
        });
    }

    /** Adds a listener, called on the main thread once the task is done. */
    public h<T> a(final c_2<T> listener) {
        whenDone(MAIN_THREAD, () -> listener.a(this));
        return this;
    }

    private static <R> void forward(final h<R> from, final h<R> to) {
        if (from == null) {
            to.fail(new NullPointerException("Continuation returned no task"));
            return;
        }
        from.whenDone(DIRECT, () -> {
            final R value;
            final Exception failure;
            synchronized (from) {
                value = from.result;
                failure = from.exception;
            }
            to.finish(value, failure);
        });
    }

    private void whenDone(final Executor executor, final Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    private void finish(final T value, final Exception failure) {
        final List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (final Runnable runnable : ready) {
            runnable.run();
        }
    }
}

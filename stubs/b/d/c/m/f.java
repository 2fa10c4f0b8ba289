// Stand-in for Firebase Remote Config's task that applies settings.
package b.d.c.m;

import java.util.concurrent.Callable;

public class f implements Callable<Void> {

    private final g config;
    private final l settings;

    public f(final g config, final l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the minimum fetch interval; Firebase also stores the fetch timeout.
        config.f_3.h.a.edit()
            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
            .commit();
        return null;
    }
}

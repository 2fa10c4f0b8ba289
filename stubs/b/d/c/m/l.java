// Stand-in for Firebase Remote Config's settings and their builder.
package b.d.c.m;

import b.d.c.m.q.k;

public class l {

    public final long minimumFetchIntervalSeconds;

    public l(final b_2 builder, final Object unused) {
        minimumFetchIntervalSeconds = builder.c;
    }

    public static class b_2 {
        /** Minimum fetch interval, in seconds. */
        public long c = k.j;
    }
}

// Stand-in for Firebase Remote Config's activate continuation.
package b.d.c.m;

import b.d.b.a.l.h;
import b.d.b.a.l.j;

public class c_2 implements j<Void, Boolean> {

    private final g config;

    public c_2(final g config) {
        this.config = config;
    }

    /** Makes the fetched values the active ones. */
    @Override
    public h<Boolean> a(final Void unused) {
        config.g.a.replace(config.f_3.f);
        return h.done(true);
    }
}

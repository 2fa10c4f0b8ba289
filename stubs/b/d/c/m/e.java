// Stand-in for Firebase Remote Config's continuation that drops a fetch result.
package b.d.c.m;

import b.d.b.a.l.h;
import b.d.b.a.l.j;
import b.d.c.m.q.i;

public class e {

    public static final j<i, Void> a = fetched -> h.done(null);
}

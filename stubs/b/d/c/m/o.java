// Stand-in for Firebase Remote Config's component (holds the one config object).
package b.d.c.m;

import android.content.Context;

public class o {

    private final g config;

    public o(final Context context) {
        config = new g(context);
    }

    public g a() {
        return config;
    }
}

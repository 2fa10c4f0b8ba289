// Stand-in for the Mobile Ads SDK entry point that initialises ads.
package b.d.b.a.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.d.b.a.a.q.b_2;
import b.d.b.a.a.q.c_2;

public class w32 {

    private static w32 instance;

    private w32() {
    }

    public static synchronized w32 a() {
        if (instance == null) {
            instance = new w32();
        }
        return instance;
    }

    /** The placeholder ads need no set-up; the listener is called back on the main thread. */
    public void a(final Context context, final String applicationId, final c_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
        }
    }
}

// Stand-in for Firebase Remote Config's fetch metadata store.
package b.d.c.m.q;

import android.content.Context;
import android.content.SharedPreferences;

public class m {

    public final SharedPreferences a;

    public m(final Context context) {
        a = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE);
    }
}

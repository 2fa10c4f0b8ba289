// Stand-in for the Mobile Ads banner view (shows a placeholder box marked "Ad").
package ads.loader;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {

    private String unitId;
    private e size = e.g;
    private d_2 request;

    public f(final Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        setTextColor(Color.rgb(0x33, 0x33, 0x33));
        applyHeight();
    }

    public void setAdUnitId(final String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(final e size) {
        this.size = size;
        applyHeight();
    }

    /** Loads: the placeholder has nothing to fetch, so it only keeps the request. */
    public void a(final d_2 request) {
        this.request = request;
    }

    /** Destroys. */
    public void a() {
        request = null;
    }

    /** Pauses: the placeholder runs nothing. */
    public void b() {
    }

    /** Resumes: the placeholder runs nothing. */
    public void c() {
    }

    private void applyHeight() {
        final float density = getResources().getDisplayMetrics().density;
        setHeight(Math.round(size.heightDp * density));
    }
}

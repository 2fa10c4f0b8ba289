package app.widget.listeners;

import a.b.k.k;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.renbefen.visual.counter.R;
import com.renbefen.visual.counter.WidgetEditor;

import app.counter.util.PermissionClickListener;

/**
 * Checks storage permission before leaving the editor. The editor closes only when no explanation
 * or request was started.
 */
public class StoragePermissionListener implements View.OnClickListener {

    public final WidgetEditor editor;

    @Override
    public void onClick(final View view) {
        final Context context = editor.context;
        boolean flag = true;
        // Runtime permissions exist only from Android M (API 23). Older versions go straight to
        // closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && a.h.e.a_2.a(context, "android.permission.READ_EXTERNAL_STORAGE") != 0
            && a.h.e.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // editor.context must be an Activity here, or the cast throws ClassCastException.
            final Activity activity = (Activity) context;
            // If an explanation should be shown, a dialog with a single yes button appears.
            // Otherwise the system request is made with request code 1.
            if (a.h.d.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE")
                && a.h.d.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                k.a_2 builder = new k.a_2(context);
                builder.a_5.r = true;
                String title = context.getString(R.string.permission_title);
                builder.a_5.f = title;
                String message = context.getString(R.string.permission_message);
                builder.a_5.h = message;
                PermissionClickListener positiveButton = new PermissionClickListener(context);
                AlertController.b_2 params = builder.a_5;
                params.i = params.a.getText(android.R.string.yes);
                builder.a_5.k = positiveButton;
                builder.a().show();
            } else {
                a.h.d.a_2.a(activity,
                    new String[] {
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    },
                    1);
            }
            // The editor stays open while the dialog or the request is pending.
            flag = false;
        }
        if (flag) {
            editor.minimizeAndFinish();
        }
    }

    public StoragePermissionListener(final WidgetEditor reference) {
        editor = reference;
    }
}

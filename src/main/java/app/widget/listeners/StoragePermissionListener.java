/*
 * Runs on the editor's pick-image button. The picker opens when no prompt is needed. When a
 * rationale is due, a dialog appears whose yes button goes to PermissionClickListener. In any
 * other case both permissions are requested with request code 1, which the activity's permission
 * result callback receives.
 */
package app.widget.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renbefen.visual.counter.R;
import com.renbefen.visual.counter.WidgetEditor;

import app.counter.util.PermissionClickListener;

/**
 * Checks storage permission before opening the picture picker. The picker opens only when no
 * explanation or request was started.
 */
public class StoragePermissionListener implements View.OnClickListener {

    public final WidgetEditor editor;

    @Override
    public void onClick(final View view) {
        final Context context = editor.context;
        boolean flag = true;
        // Runtime permissions exist only from Android M (API 23). Older versions go straight to
        // the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The cast requires editor.context to be an Activity, or a ClassCastException is
            // thrown.
            final Activity activity = (Activity) context;
            // The dialog is shown only when a rationale is due for both permissions; otherwise the
            // request is sent directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle(context.getString(R.string.permission_title));
                builder.setMessage(context.getString(R.string.permission_message));
                builder.setPositiveButton(context.getText(android.R.string.yes), new PermissionClickListener(context));
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(activity,
                    new String[] {
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    },
                    1);
            }
            // Clearing the flag keeps the picker from opening on this click while a dialog or
            // request is pending.
            flag = false;
        }
        if (flag) {
            editor.pickImage();
        }
    }

    public StoragePermissionListener(final WidgetEditor reference) {
        editor = reference;
    }
}

package app.counter.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * The yes button of the storage permission dialog: asks for the two storage permissions with
 * request code 1, which the editor's onRequestPermissionsResult answers.
 */
public class PermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ActivityCompat.requestPermissions((Activity) context,
            new String[] {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            },
            1);
    }

    public PermissionClickListener(final Context reference) {
        context = reference;
    }
}

/*
 * Copies this device's unique id to the clipboard as plain text labeled hashKey. The wait state is
 * recorded through VisualPrefs.setWait only when a clipboard service is available.
 */
package app.widget.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.renbefen.visual.counter.WidgetEditor;

import app.counter.util.VisualPrefs;

public class CopyHashListener implements View.OnClickListener {

    public final WidgetEditor editor;

    @Override
    public void onClick(final View view) {
        final String hashKey = VisualPrefs.getUniqueId(editor.context);
        final ClipboardManager clipboard = (ClipboardManager) editor
            .getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("hashKey", hashKey);
        // Without a clipboard service nothing is copied and the wait state is not set.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            VisualPrefs.setWait(editor.context);
        }
    }

    public CopyHashListener(final WidgetEditor reference) {
        editor = reference;
    }
}

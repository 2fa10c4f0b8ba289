/*
 * Guards the editor's save action. Without a chosen image it shows a toast, and without an ad
 * helper it saves at once. Otherwise it shows a loaded ad or calls editor.reload.
 */
package app.widget.listeners;

import android.view.View;

import com.renbefen.visual.counter.R;
import com.renbefen.visual.counter.WidgetEditor;

public class ImageClickListener implements View.OnClickListener {

    public final WidgetEditor editor;

    @Override
    public void onClick(final View view) {
        if (editor.imagePath == null) {
            editor.showToast(
                editor.getString(R.string.no_image_message),
                0);
        } else if (editor.adHelper == null) {
            editor.saveWidget();
        } else {
            // A missing ad and an ad whose a_5.b() is false both lead to editor.reload.
            if (editor.adHelper.ad != null) {
                // Show the loaded ad first; otherwise continue right away
                if (editor.adHelper.ad.a_5.b()) {
                    editor.adHelper.ad.a_5.c();
                } else {
                    editor.reload();
                }
            } else {
                editor.reload();
            }
        }
    }

    public ImageClickListener(final WidgetEditor reference) {
        editor = reference;
    }
}

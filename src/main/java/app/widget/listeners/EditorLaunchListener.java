/*
 * Opens WidgetEditor in edit mode for the widget being configured, passing its id and an edit_mode
 * flag. It then finishes the quick settings screen, so that screen is removed from the back stack.
 */
package app.widget.listeners;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.renbefen.visual.counter.QuickSettings;
import com.renbefen.visual.counter.WidgetEditor;

public class EditorLaunchListener implements View.OnClickListener {

    public final QuickSettings settings;

    @Override
    public void onClick(final View view) {
        final Intent makeWidget = new Intent(
            settings.context, WidgetEditor.class);
        makeWidget.setAction("editor");
        makeWidget.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, settings.appWidgetId);
        makeWidget.putExtra("edit_mode", true);
        settings.context.startActivity(makeWidget);
        settings.finish();
    }

    public EditorLaunchListener(final QuickSettings reference) {
        settings = reference;
    }
}

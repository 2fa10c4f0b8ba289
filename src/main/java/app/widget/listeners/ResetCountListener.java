/*
 * Resets this widget's count to zero, saves it under the widget-specific key, writes the new count
 * into the widget's count text, pushes the update and closes the settings screen. When the count
 * is zero or negative, it only shows a toast and leaves the screen open.
 */
package app.widget.listeners;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.renbefen.visual.counter.QuickSettings;
import com.renbefen.visual.counter.R;

public class ResetCountListener implements View.OnClickListener {

    public final QuickSettings settings;

    @Override
    public void onClick(final View view) {
        if (settings.dhikrCount > 0) {
            settings.dhikrCount = 0;
            // Widget 7, for example, stores its count under dhikr_count7.
            settings.context
                .getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE)
                .edit()
                .putInt(
                    "dhikr_count" + settings.appWidgetId,
                    settings.dhikrCount)
                .apply();
            final AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(settings.context.getApplicationContext());
            final RemoteViews views = new RemoteViews(
                settings.context.getApplicationContext().getPackageName(),
                settings.widgetLayout);
            // Concatenating with an empty string turns the int 0 into the text "0".
            views.setTextViewText(
                R.id.count_text,
                "" + settings.dhikrCount);
            settings.showToast(
                settings.getString(R.string.reset_message),
                1);
            appWidgetManager.updateAppWidget(settings.appWidgetId, views);
            settings.minimizeAndFinish();
        } else {
            settings.showToast(
                settings.getString(R.string.already_reset_message),
                0);
        }
    }

    public ResetCountListener(final QuickSettings reference) {
        settings = reference;
    }
}

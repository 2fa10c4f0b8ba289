/*
 * Handles the save button of the quick settings screen. When stayInApp is set, it stores this
 * widget's transparency index and the resulting background color, paints that color onto the
 * widget's main layout and pushes the update. Otherwise it only shows a no-changes toast. Both
 * branches end by minimizing and finishing the screen.
 */
package app.widget.listeners;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.renbefen.visual.counter.QuickSettings;
import com.renbefen.visual.counter.R;

import app.counter.util.WidgetColor;

public class ColorSaveListener implements View.OnClickListener {

    public final QuickSettings settings;

    @Override
    public void onClick(final View view) {
        if (settings.stayInApp) {
            // Keys end with the widget id, so widget 42 uses color_index42 and each widget keeps
            // its own settings.
            settings.context
                .getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE)
                .edit()
                .putInt(
                    "color_index" + settings.appWidgetId,
                    settings.colorIndex)
                .apply();

            final AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(settings.context.getApplicationContext());
            final RemoteViews views = new RemoteViews(
                settings.context.getApplicationContext()
                    .getPackageName(),
                settings.widgetLayout);
            // The hex string from WidgetColor.of is both stored and parsed below. Color.parseColor
            // throws if the string is not a valid color.
            settings.backgroundColorHex = WidgetColor.of(
                settings.colorIndex,
                settings.baseColor);
            settings.context.getSharedPreferences(
                "com.renbefen.visual.counter",
                Context.MODE_PRIVATE)
                .edit().putString(
                "widget_color" + settings.appWidgetId,
                settings.backgroundColorHex).apply();
            views.setInt(
                R.id.main_layout,
                "setBackgroundColor",
                Color.parseColor(
                    settings.backgroundColorHex));
            settings.showToast(
                settings.getString(R.string.widget_updated),
                1);
            appWidgetManager.updateAppWidget(settings.appWidgetId, views);
        } else {
            settings.showToast(
                settings.getString(R.string.no_changes),
                0);
        }
        settings.minimizeAndFinish();
    }

    public ColorSaveListener(final QuickSettings reference) {
        settings = reference;
    }
}

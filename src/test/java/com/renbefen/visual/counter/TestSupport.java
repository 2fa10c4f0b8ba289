package com.renbefen.visual.counter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.counter.util.BitmapCache;
import app.counter.util.VisualPrefs;
import app.tracking.RemoteConfigManager;

/** What the tests share: the app's preferences, its widgets and the main looper. */
final class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("com.renbefen.visual.counter", 0);
    }

    static SharedPreferences unlockPrefs() {
        return app().getSharedPreferences("visual.counter", 0);
    }

    /** Lets the screens' delayed set-up (100 ms) and everything it posts run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts a screen from its intent and lets its delayed set-up run. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The app keeps state in static fields, which outlive a test in Robolectric's class loader. */
    static void resetStatics() {
        WidgetProvider.baseColor = WidgetProvider.imagePath = WidgetProvider.widgetColor = null;
        WidgetProvider.showMinus = WidgetProvider.picClick = WidgetProvider.tinyWidget = false;
        WidgetProvider.widgetId = WidgetProvider.colorIndex = WidgetProvider.widgetLayout = WidgetProvider.dhikrCount = 0;
        RemoteConfigManager.instance = null;
        RemoteConfigManager.proMode = false;
        BitmapCache.instance = null;
        VisualPrefs.uniqueId = null;
    }

    /** Binds a widget to the provider; the host then asks the provider to draw it. */
    static void bind(int id) {
        shadowOf(AppWidgetManager.getInstance(app())).bindAppWidgetId(id, new ComponentName(app(), WidgetProvider.class));
    }

    /** A picture file, as the gallery hands one over. */
    static String picture() {
        File file = new File(app().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** A widget whose gray-theme settings were saved as the editor saves them, drawn by the provider. */
    static View addWidget(int id, int count, boolean showMinus, boolean picClick) {
        prefs().edit()
            .putInt("widget_id" + id, id)
            .putInt("color_scheme" + id, 3)
            .putInt("widget_layout" + id, R.layout.counter_widget_gray)
            .putString("image_path" + id, picture())
            .putString("base_color" + id, "000000")
            .putInt("color_index" + id, 40)
            .putString("widget_color" + id, "#66000000")
            .putInt("dhikr_count" + id, count)
            .putBoolean("show_minus" + id, showMinus)
            .putBoolean("pic_click" + id, picClick)
            .putString("widget_date" + id, "01 December 2026")
            .apply();
        bind(id);
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setPackage(app().getPackageName())
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        idle();
        return widgetView(id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View widgetView(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }
}

/*
 * Lets the user adjust one counter widget, identified by the app widget id in the launching
 * intent's extras. After a 100 ms delay it logs a screen view, loads that widget's colour,
 * transparency index, image path, minus-button flag, layout and count from shared preferences, and
 * fills the preview. A banner ad and remote config are set up only when
 * VisualPrefs.checkFreshLaunch returns true. The seek bar and the update, editor and reset buttons
 * each get a listener that receives this activity.
 */
package com.renbefen.visual.counter;

import androidx.appcompat.app.AppCompatActivity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.listeners.ColorSaveListener;
import app.widget.listeners.EditorLaunchListener;
import app.widget.listeners.QuickSettingsSeekListener;
import app.widget.listeners.ResetCountListener;
import app.widget.ads.BannerAdManager;
import app.tracking.AnalyticsLogger;
import app.tracking.RemoteConfigManager;
import app.counter.util.BitmapCache;
import app.counter.util.VisualPrefs;
import app.counter.util.WidgetColor;

public class QuickSettings extends AppCompatActivity {

    /**
     * Null until loaded from preferences; combined with colorIndex in applyBackgroundColor.
     */
    public String baseColor;
    public String backgroundColorHex;
    public int colorIndex;
    public Context context;
    public String imagePath;
    public int appWidgetId, widgetLayout;
    public int dhikrCount = 0;
    public View previewLayout;
    public SeekBar transparencyBar;
    public BannerAdManager helper;
    public AnalyticsLogger tracker;
    public boolean showMinus = false;
    public boolean picClick = false;
    public boolean stayInApp;

    @Override
    public void onBackPressed() {
        // Back leaves the way the screen's other exits do. super.onBackPressed() is never called.
        minimizeAndFinish();
    }

    public final void showToast(String message, int type) {
        Toast toast = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        View v = toast.getView();
        // A type of 0 selects the red background. Any other value selects green.
        int color = type == 0 ? R.drawable.toast_view_red : R.drawable.toast_view_green;
        v.setBackgroundResource(color);
        // setPadding takes raw pixels, so this margin looks smaller on denser screens.
        v.setPadding(50, 30, 50, 30);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_settings);
        context = this;
        stayInApp = false;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                tracker = new AnalyticsLogger(context);
                tracker.logScreenView("Settings");

                Bundle extras = getIntent().getExtras();
                // Without extras appWidgetId stays 0, and keys such as "base_color0" are read.
                if (extras != null) {
                    // getInt yields 0 when the key is absent.
                    appWidgetId = extras.getInt(
                            AppWidgetManager.EXTRA_APPWIDGET_ID);
                }
                SharedPreferences pref = context.getSharedPreferences("com.renbefen.visual.counter",
                        Context.MODE_PRIVATE);
                // Each read falls back to the field's current value, so a missing key leaves null,
                // 0 or false.
                baseColor = pref.getString("base_color" + appWidgetId, baseColor);
                colorIndex = pref.getInt("color_index" + appWidgetId, colorIndex);
                imagePath = pref.getString("image_path" + appWidgetId, imagePath);
                showMinus = pref.getBoolean("show_minus" + appWidgetId, showMinus);
                picClick = pref.getBoolean("pic_click" + appWidgetId, picClick);
                widgetLayout = pref.getInt("widget_layout" + appWidgetId, widgetLayout);
                dhikrCount = pref.getInt("dhikr_count" + appWidgetId, dhikrCount);

                // When this returns false, helper stays null and the lifecycle methods skip the
                // banner.
                if (VisualPrefs.checkFreshLaunch(context)) {
                    RemoteConfigManager.init(QuickSettings.this);
                    helper = new BannerAdManager(QuickSettings.this);
                    helper.loadBanner(QuickSettings.this);
                }

                previewLayout = findViewById(R.id.widget_layout);
                transparencyBar = (SeekBar) findViewById(R.id.trans_ct);
                ImageView preview = (ImageView) findViewById(R.id.preview);
                TextView count = (TextView) findViewById(R.id.count_text);
                // Concatenating with "" makes this setText(CharSequence); passing the int would be
                // read as a string resource id.
                count.setText("" + dhikrCount);
                Button minus = (Button) findViewById(R.id.btn_minus_count);
                // A hidden button still keeps its space.
                minus.setVisibility(showMinus ? View.VISIBLE : View.INVISIBLE);

                // SeekBar clamps the progress to its own range, so an out-of-range stored index is
                // shown at the nearest end.
                transparencyBar.setProgress(colorIndex);

                transparencyBar.setOnSeekBarChangeListener(new QuickSettingsSeekListener(QuickSettings.this));

                findViewById(R.id.btn_update).setOnClickListener(new ColorSaveListener(QuickSettings.this));
                findViewById(R.id.btn_editor).setOnClickListener(new EditorLaunchListener(QuickSettings.this));
                findViewById(R.id.btn_reset).setOnClickListener(new ResetCountListener(QuickSettings.this));

                // With no stored path the preview image is left as the layout defines it.
                if (imagePath != null) {
                    preview.setImageBitmap(BitmapCache.getInstance(context).loadBitmap(imagePath));
                }
                // Must run after previewLayout is looked up, since applyBackgroundColor draws on
                // it.
                applyBackgroundColor();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
        if (tracker != null) {
            tracker.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (helper != null) {
            helper.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (helper != null) {
            helper.resume();
        }
    }

    /**
     * moveTaskToBack(true) sends the whole task behind other apps, then finish removes this
     * activity from it.
     */
    public final void minimizeAndFinish() {
        stayInApp = false;
        moveTaskToBack(true);
        finish();
    }

    public final void applyBackgroundColor() {
        // The computed string is kept in backgroundColorHex before being parsed for the preview.
        backgroundColorHex = WidgetColor.of(colorIndex, baseColor);
        // Color.parseColor throws IllegalArgumentException if the string from WidgetColor.of is not
        // a colour it can parse.
        previewLayout.setBackgroundColor(Color.parseColor(backgroundColorHex));
    }
}

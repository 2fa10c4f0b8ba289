/*
 * Shows the home screen. After a 100 ms delay it logs a screen view, sets up remote config and,
 * unless VisualPrefs reports waiting, a banner ad, then adds one card for each placed counter
 * widget. Widget ids come from AppWidgetManager for WidgetProvider; each id's image path, count
 * and date are read from the shared preferences file under keys suffixed with that id. If no
 * widget is placed, or none has a matching stored id, a bundled help page is loaded into the
 * WebView. The lifecycle methods forward pause, resume and destroy to the banner manager and
 * release the tracker.
 */
package com.renbefen.visual.counter;

import androidx.appcompat.app.AppCompatActivity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.ads.BannerAdManager;
import app.tracking.AnalyticsLogger;
import app.tracking.RemoteConfigManager;
import app.counter.util.BitmapCache;
import app.counter.util.VisualPrefs;

import java.util.Arrays;

public class HomeActivity extends AppCompatActivity {

    public BannerAdManager helper;
    public LinearLayout ll;
    public Context context;
    public WebView webView;
    /**
     * wid and dc, like impath and wdate, are rewritten for each widget in the loop; afterwards
     * they hold the last widget's values.
     */
    public int wid, dc = 0;
    public SharedPreferences sp;
    public String impath;
    public String wdate = "";
    public AnalyticsLogger tracker;
    public TextView tv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each setFlags call only changes the bits in its mask, so the second call does not clear
        // the fullscreen flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.home_activity);
        context = getApplicationContext();
        tv = (TextView) findViewById(R.id.txt_active_status);
        webView = (WebView) findViewById(R.id.help_view);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        // A Handler made here runs on the main thread's looper, so the delayed code may touch
        // views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                tracker = new AnalyticsLogger(context);
                tracker.logScreenView("Home");

                if (VisualPrefs.isWaiting(context)) {
                    webView.setVisibility(View.GONE);
                    // In this branch helper stays null, so onPause, onResume and onDestroy skip
                    // the banner.
                    RemoteConfigManager.initWithProMode(context, true);
                } else {
                    RemoteConfigManager.initWithProMode(context, false);
                    helper = new BannerAdManager(context);
                    helper.loadBanner(HomeActivity.this);
                }

                // stays true while no stored widget matches, so the help page is shown
                boolean hp = true;
                AppWidgetManager appWidgetManager = AppWidgetManager
                        .getInstance(getApplicationContext());
                int[] appWidgetIds = appWidgetManager
                        .getAppWidgetIds(new ComponentName(context,
                                WidgetProvider.class));
                if (appWidgetIds.length > 0) {
                    webView.setVisibility(View.GONE);
                    tv.setText(getString(R.string.active_widget));
                    sp = getSharedPreferences("com.renbefen.visual.counter",
                            Context.MODE_PRIVATE);
                    ll = (LinearLayout) findViewById(R.id.main_view);
                    // Sorting puts cards in ascending id order; for example ids {57, 12} show 12
                    // first.
                    Arrays.sort(appWidgetIds);
                    for (int appWidgetId : appWidgetIds) {
                        wid = sp.getInt("widget_id" + appWidgetId, 0);
                        // A widget with no stored image path, count or date shows no image, a
                        // count of 0 and an empty date.
                        impath = sp.getString(
                                "image_path" + appWidgetId, null);
                        dc = sp.getInt(
                                "dhikr_count" + appWidgetId, 0);
                        wdate = sp.getString(
                                "widget_date" + appWidgetId, "");
                        // Example: for id 12 a card appears only if widget_id12 is stored as 12; a
                        // missing key reads 0 and the widget is skipped.
                        if (wid != 0 && appWidgetId == wid) {
                            LayoutInflater l_inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View view = l_inflater.inflate(R.layout.widget_view,
                                    null);
                            // Adding at the current child count appends, so cards keep the sorted
                            // order.
                            ll.addView(view, ll.getChildCount());
                            ImageView iv = (ImageView) view
                                    .findViewById(R.id.image_view);
                            TextView count = (TextView) view
                                    .findViewById(R.id.count_text);
                            TextView date = (TextView) view
                                    .findViewById(R.id.date_text);
                            TextView wID = (TextView) view
                                    .findViewById(R.id.widget_id);

                            iv.setImageBitmap(BitmapCache.getInstance(HomeActivity.this).loadSmallBitmap(impath));

                            // For example id 12 displays as "Widget ID: FVC-12".
                            String nId = "Widget ID: FVC-" + appWidgetId;
                            String nCount = "Count: " + dc;
                            String nDate = getString(R.string.widget_date) + wdate;

                            wID.setText(nId);
                            count.setText(nCount);
                            date.setText(nDate);
                            hp = false;

                        }
                    }
                    if (hp) {
                        webView
                                .loadUrl("file:///android_asset/help.html");
                        webView.setVisibility(View.VISIBLE);
                    }

                } else {
                    webView
                            .loadUrl("file:///android_asset/help.html");
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
        // tracker is only set inside the delayed runnable, so it is null if the activity is
        // destroyed within the first 100 ms.
        if (tracker != null) {
            tracker.release();
        }
        dc = 0;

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
}

package com.renbefen.visual.counter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.counter.util.BitmapCache;

public class WidgetProvider extends AppWidgetProvider {
	// Widget settings loaded from shared preferences
	public static String baseColor, imagePath, widgetColor;
	/**
	 * These fields are static and shared by all widget instances; they hold whichever widget was
	 * loaded last.
	 */
	public static boolean showMinus, picClick;
	public static int widgetId, colorIndex, widgetLayout, dhikrCount;
	public static boolean tinyWidget;

	@Override
	public void onEnabled(Context context) {
		// Nothing to do
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
		// Update every widget instance
		for (int widget : widgetIds) {
			// Stored in the static field so later handlers act on the last updated widget.
			widgetId = widget;
			updateWidget(context, appWidgetManager, widgetId);
		}
	}

	/**
	 * Loads the widget's preferences and pushes a fully built view for it.
	 */
	public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
		WidgetProvider.widgetId = widgetId;
		// loadPrefs falls back to the current static values, so the count is reset to keep a
		// widget without a stored count from showing another widget's count. The colour string
		// must be a form Color.parseColor accepts, or it throws IllegalArgumentException.
		dhikrCount = 0;
		loadPrefs(context, widgetId);
		RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), widgetLayout);
		// Pass a pending intent so if count button is pressed count increments
		remoteViews.setOnClickPendingIntent(R.id.btn_count, buildActionIntent(context, widgetId, "CountDhikr"));
		// Pending intent for quick settings button
		remoteViews.setOnClickPendingIntent(R.id.btn_settings, buildActionIntent(context, widgetId, "QuickSettings"));
		// Setting the show minus value
		int minusVisibility = tinyWidget ? View.GONE : View.INVISIBLE;
		// INVISIBLE keeps the minus button's space in the layout; a tiny widget uses GONE instead.
		if (showMinus) {
			remoteViews.setOnClickPendingIntent(R.id.btn_minus_count, buildActionIntent(context, widgetId, "MinusCount"));
			minusVisibility = tinyWidget ? View.GONE : View.VISIBLE;
		}
		remoteViews.setViewVisibility(R.id.btn_minus_count, minusVisibility);
		// This will handle onClickImage
		remoteViews.setOnClickPendingIntent(R.id.imgView, picClick ? buildActionIntent(context, widgetId, "CountDhikr") : null);
		// Setting an image from application's storage
		if (imagePath != null && !imagePath.equals(context.getString(R.string.default_image_path)))
			remoteViews.setImageViewBitmap(R.id.imgView, BitmapCache.getInstance(context).loadBitmap(imagePath));
		// Set widget background color/theme based on user preference
		if (widgetColor != null && !widgetColor.equals(""))
			remoteViews.setInt(R.id.main_layout, "setBackgroundColor", Color.parseColor(widgetColor));
		// A null picClick intent removes the image's click handler.
		remoteViews.setTextViewText(R.id.count_text, "" + dhikrCount);
		// Tell the app widget manager to push the view to the home screen.
		appWidgetManager.updateAppWidget(widgetId, remoteViews);
	}

	/**
	 * Each missing key keeps the previous static value, so settings can carry over from the widget
	 * loaded before.
	 */
	public static void loadPrefs(Context context, int widgetId) {
		SharedPreferences prefs = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE);
		// Loading Preferences
		baseColor = prefs.getString("base_color" + widgetId, baseColor);
		colorIndex = prefs.getInt("color_index" + widgetId, colorIndex);
		widgetColor = prefs.getString("widget_color" + widgetId, widgetColor);
		imagePath = prefs.getString("image_path" + widgetId, imagePath);
		showMinus = prefs.getBoolean("show_minus" + widgetId, showMinus);
		picClick = prefs.getBoolean("pic_click" + widgetId, picClick);
		widgetLayout = prefs.getInt("widget_layout" + widgetId, widgetLayout);
		dhikrCount = prefs.getInt("dhikr_count" + widgetId, dhikrCount);
		tinyWidget = prefs.getBoolean("tiny_widget" + widgetId, tinyWidget);
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		// Reloads for this id only when one of these tests holds; otherwise the static values in
		// memory are used.
		if (baseColor == null || widgetLayout > 1 || imagePath == null)
			loadPrefs(context, appWidgetId);
		updateLayout(context, appWidgetId);
	}

	public static void updateLayout(Context context, int widgetId) {
		RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), widgetLayout);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Bundle bundle = appWidgetManager.getAppWidgetOptions(widgetId);
		// OPTION_APPWIDGET_MIN_WIDTH is in dp; a missing option reads as 0.
		int widgetWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		// Tiny Widget means fewer than 3 columns
		int columnCount = 2;
		// Columns follow 70 * n - 30 dp: width 180 stops at n = 3, giving 2 columns (tiny), while
		// 181 to 250 gives 3. So any width of 180 dp or less is tiny.
		while ((70 * columnCount) - 30 < widgetWidth) {
			columnCount++;
		}
		columnCount--;
		// This local shadows the static field, which still holds the last loaded value for the
		// comparison below.
		boolean tinyWidget = columnCount < 3;
		if (tinyWidget) {
			remoteViews.setViewVisibility(R.id.btn_minus_count, View.GONE);
		} else {
			if (showMinus) {
				remoteViews.setViewVisibility(R.id.btn_minus_count, View.VISIBLE);
			} else {
				remoteViews.setViewVisibility(R.id.btn_minus_count, View.INVISIBLE);
			}
		}
		// The preference is written only when the size class differs from the cached value; the
		// static field itself is not updated.
		if (WidgetProvider.tinyWidget != tinyWidget) {
			SharedPreferences.Editor prefs = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
			prefs.putBoolean("tiny_widget" + widgetId, tinyWidget);
			prefs.apply();
		}
		// A partial update changes only the minus button and keeps the rest of the widget.
		appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (context != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Id of the widget that sent the action
				widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
			}
			// A missing id reads as 0 and is ignored; a bundle without extras keeps the last
			// static widget id.
			if (widgetId != 0) {
				if (baseColor == null || widgetLayout > 1 || imagePath == null)
					loadPrefs(context, widgetId);
				if ("CountDhikr".equals(intent.getAction())) {
					WidgetEditor.incrementDhikr(context, widgetId);
				} else if ("MinusCount".equals(intent.getAction())) {
					WidgetEditor.decrementDhikr(context, widgetId);
				} else if ("QuickSettings".equals(intent.getAction())) {
					// Setting up quick editor
					Intent editorIntent = new Intent(context, QuickSettings.class);
					editorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					editorIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
					context.startActivity(editorIntent);
				}
			}
		}
	}

	public static PendingIntent buildActionIntent(Context context, int widgetId, String action) {
		// Broadcast back to this provider with the widget id and action
		Intent intent = new Intent(context, WidgetProvider.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		intent.setAction(action);
		// The widget id as request code and the action as intent action keep each widget's count,
		// minus and settings intents apart, since intents differing only in extras would share one
		// PendingIntent.
		return PendingIntent.getBroadcast(context, widgetId, intent, 0);
	}

	/**
	 * Updates only the count text of the widget
	 */
	public static void updateCountText(Context context, int widgetId, int dhikrCount) {
		// Construct the RemoteViews object
		RemoteViews rv = new RemoteViews(context.getApplicationContext().getPackageName(), widgetLayout);
		// update count
		rv.setTextViewText(R.id.count_text, "" + dhikrCount);
		// Tell the app widget manager to push the view to the home screen.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// The layout comes from the static field, so loadPrefs for this widget should have run
		// first. A partial update keeps the widget's other views and click handlers.
		appWidgetManager.partiallyUpdateAppWidget(widgetId, rv);
	}

	/**
	 * Called when the last widget is removed
	 * to clear all preferences
	 */
	@Override
	public void onDisabled(Context context) {
		// clear all data
		WidgetEditor.clearPreferences(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Only this widget's keys go; onDisabled clears the rest when the last widget is removed.
		for (int id : appWidgetIds) {
			WidgetEditor.removeWidgetPrefs(context, id);
		}
	}
}

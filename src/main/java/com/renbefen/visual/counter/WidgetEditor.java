/*
 * Runs the configuration screen for a home-screen counter widget and holds static helpers that
 * read and write each widget's settings in one private SharedPreferences file, with the widget id
 * appended to every key. onCreate marks the result cancelled and posts initEditor 100 ms later.
 * initEditor reads the widget id and edit mode from the launch intent, loads the stored settings
 * into the fields, and mirrors them into the radio buttons, switches and preview image. saveWidget
 * decides whether anything changed, writes every setting, asks WidgetProvider to rebuild the
 * widget, returns RESULT_OK with the id and finishes. WidgetProvider calls the static
 * incrementDhikr, decrementDhikr, removeWidgetPrefs and clearPreferences for clicks and deletions.
 */
package com.renbefen.visual.counter;

import androidx.appcompat.app.AppCompatActivity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.widget.listeners.ImageClickListener;
import app.widget.listeners.StoragePermissionListener;
import app.widget.listeners.CopyHashListener;
import app.widget.ads.BannerReloadListener;
import app.widget.ads.BannerAdManager;
import app.widget.ads.BannerAdCallback;
import app.tracking.AnalyticsLogger;
import app.tracking.RemoteConfigManager;
import app.counter.util.BitmapCache;
import app.counter.util.VisualPrefs;
import app.counter.util.WidgetColor;
import ads.loader.d_2;
import ads.loader.i;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Also acts as the BannerReloadListener registered in initEditor, so a reload callback saves the
 * widget and closes the editor.
 */
public class WidgetEditor extends AppCompatActivity implements BannerReloadListener {
	public Context context;

	public AnalyticsLogger tracker;
	/**
	 * Set to true only when VisualPrefs.checkFreshLaunch returns false; it decides whether the
	 * preview image gets a click listener, and onDestroy clears it.
	 */
	public boolean pickEnabled;
	public BannerAdManager adHelper;

	public String imagePath, widgetDate;
	public RadioButton blueButton, greenButton, grayButton, indegoButton;
	public SwitchCompat minusSwitch, photoClickSwitch;
	/**
	 * Stays 0 when the launch intent has no extras, and then every key is read and written with
	 * suffix 0.
	 */
	public int widgetId;
	/**
	 * When true, saveWidget detects changes by itself and keeps the stored date instead of
	 * stamping a new one.
	 */
	public boolean editMode;
	/**
	 * Defaults used only when no stored value exists; applyColorScheme overwrites baseColor and
	 * recomputes widgetColor.
	 */
	public String baseColor = "00000", widgetColor = "";
	// setting colorIndex to 40
	public int colorIndex = 40, dhikrCount = 0, colorScheme = 3;
	/**
	 * Set by a successful image pick or by the comparison in saveWidget; while it is false,
	 * saveWidget writes nothing.
	 */
	public boolean showMinus = false, picClick = false, changed;
	/**
	 * This default matches colorScheme 3 and colorName "Gray", so a new widget starts consistently
	 * gray.
	 */
	public int widgetLayout = R.layout.counter_widget_gray;
	public String colorName = "Gray";
	// Image View to preview selected image
	public ImageView previewImage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Result stays RESULT_CANCELED unless the widget is saved
		setResult(RESULT_CANCELED);
		setContentView(R.layout.widget_config);
		context = this;
		tracker = new AnalyticsLogger(this);
		tracker.logScreenView("Editor");
		// Initialize the editor shortly after the layout is set
		new Handler().postDelayed(
				new Runnable() {
					@Override
					public void run() {
						initEditor(WidgetEditor.this);
					}
				}, 100L);
	}

	/*
	 * This method will Initialize widget parameters including ads and preferences
	 */
	public static void initEditor(WidgetEditor editor) {
		// Works on the editor passed in rather than on this, so it must run after setContentView;
		// every findViewById here depends on the widget_config layout.
		editor.previewImage = (ImageView) editor.findViewById(R.id.preview_image);
		if (editor.getSupportActionBar() != null) {
			// setting a title to the action bar
			editor.getSupportActionBar().setTitle(editor.getString(R.string.editor_title));
			editor.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		SharedPreferences mainPrefs = editor.context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE);
		// Set window initialization values (default)
		if (mainPrefs.getBoolean("_first", true)) {
			// The screen size is recorded once and later returned by getScreenSize; the _first
			// flag stops later launches from overwriting it.
			DisplayMetrics metrics = new DisplayMetrics();
			editor.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Setting current screen size on initialiazation
			int height=metrics.heightPixels;
			int width=metrics.widthPixels;
			SharedPreferences.Editor firstEditor = editor.context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
			firstEditor.putInt("_height", height);
			firstEditor.putInt("_width", width);
			firstEditor.apply();
			// set first boolean to false
			firstEditor = editor.context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
			firstEditor.putBoolean("_first", false);
			firstEditor.apply();
		}
		Intent configIntent = editor.getIntent();
		Bundle bundle = configIntent.getExtras();
		// The "editor" action only relabels the update button with the apply text; the rest of
		// initialization is the same.
		if (configIntent.getAction() != null) {
			if (configIntent.getAction().equals("editor")) {
				TextView myTextView = (TextView) editor.findViewById(R.id.txt_btn_update);
				myTextView.setText(editor.getString(R.string.apply));
			}
		}
		if (bundle != null) {
			/*
			 * *****************************
			 * For AppWidget Edit Mode
			 * *****************************
			 */
			editor.widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			// Falls back to the field's current value, false, when the extra is missing, so a
			// fresh widget is not treated as an edit.
			editor.editMode = bundle.getBoolean("edit_mode", editor.editMode);
		}

		// If checkFreshLaunch is true, ads are set up and the preview stays unclickable; otherwise
		// no ad manager is created, so the lifecycle methods find adHelper null.
		if (VisualPrefs.checkFreshLaunch(editor.context)) {
			editor.pickEnabled = false;
			// Preparing Remote Config
			RemoteConfigManager.init(editor);
			// Preparing banner ads
			editor.adHelper = new BannerAdManager(editor);
			editor.adHelper.loadBanner(editor);
			// Preparing fullscreen ads
			BannerAdManager adManager = editor.adHelper;
			// The fullscreen ad is prepared only if the banner reports adLoaded right after
			// loadBanner; the editor is registered as its listener.
			if (adManager.adLoaded) {
				String adUnitId = adManager.context.getString(R.string.ad_unit_fs);
				if (adUnitId != null) {
					adManager.listener = editor;
					adManager.ad = new i(adManager.context);
					adManager.ad.a(adUnitId);
					d_2 request = new d_2.a_2().a();
					adManager.ad.a_5.a(request.a);
					adManager.ad.a(new BannerAdCallback(adManager));
				}
			}
		} else {
			editor.pickEnabled = true;
		}
		editor.findViewById(R.id.btn_widget).setOnClickListener(new ImageClickListener(editor));
		editor.findViewById(R.id.btn_select).setOnClickListener(new StoragePermissionListener(editor));
		// Color scheme options of the widget
		editor.blueButton = (RadioButton) editor.findViewById(R.id.optionBlue);
		editor.greenButton = (RadioButton) editor.findViewById(R.id.optionGreen);
		editor.grayButton = (RadioButton) editor.findViewById(R.id.optionGray);
		editor.indegoButton = (RadioButton) editor.findViewById(R.id.optionIndego);
		// Button to show or hide minus button
		editor.minusSwitch = (SwitchCompat) editor.findViewById(R.id.switch_minus_btn);
		editor.photoClickSwitch = (SwitchCompat) editor.findViewById(R.id.switch_photo_click);

		// Loading Preferences
		SharedPreferences prefs = editor.context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE);
		// Each read falls back to the field's current value, so a widget with nothing stored gets
		// scheme 3 (gray), count 0 and a null image path.
		editor.colorScheme = prefs.getInt("color_scheme" + editor.widgetId, editor.colorScheme);
		editor.baseColor = prefs.getString("base_color" + editor.widgetId, editor.baseColor);
		editor.colorIndex = prefs.getInt("color_index" + editor.widgetId, editor.colorIndex);
		editor.imagePath = prefs.getString("image_path" + editor.widgetId, editor.imagePath);
		// Date the widget was added
		editor.widgetDate = prefs.getString("widget_date" + editor.widgetId, editor.widgetDate);
		// Should the minus button be shown or not?
		editor.showMinus = prefs.getBoolean("show_minus" + editor.widgetId, editor.showMinus);
		// Should the user be allowed to count by clicking image
		editor.picClick = prefs.getBoolean("pic_click" + editor.widgetId, editor.picClick);
		editor.widgetLayout = prefs.getInt("widget_layout" + editor.widgetId, editor.widgetLayout);
		// Getting the stored dhikr number - default is 0
		editor.dhikrCount = prefs.getInt("dhikr_count" + editor.widgetId, editor.dhikrCount);
		// During an edit with no stored color, the color is rebuilt from the loaded index and base
		// color; a new widget keeps the empty string until applyColorScheme sets it.
		editor.widgetColor = prefs.getString("widget_color" + editor.widgetId, editor.editMode ? WidgetColor.of(editor.colorIndex, editor.baseColor) : editor.widgetColor);

		editor.photoClickSwitch.setChecked(editor.picClick);
		editor.minusSwitch.setChecked(editor.showMinus);
		// A scheme outside 1 to 4 leaves every radio button unchecked, and applyColorScheme then
		// keeps the loaded scheme.
		if (editor.colorScheme == 1)
			editor.blueButton.setChecked(true);
		if (editor.colorScheme == 2)
			editor.greenButton.setChecked(true);
		if (editor.colorScheme == 3)
			editor.grayButton.setChecked(true);
		if (editor.colorScheme == 4)
			editor.indegoButton.setChecked(true);
		// The preview is replaced only when a path was stored or picked; otherwise the layout's
		// own image stays.
		if (editor.imagePath != null)
			editor.previewImage.setImageBitmap(BitmapCache.getInstance(editor.context).loadBitmap(editor.imagePath));
		if (editor.pickEnabled)
			editor.previewImage.setOnClickListener(new CopyHashListener(editor));
	}

	@Override
	public void reload() {
		// saveWidget always finishes the activity, so this callback ends the editor.
		saveWidget();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// image pick request
			if (requestCode == 1) {
				Uri selectedImageUri = data.getData();
				// Resolves the picked content URI to a file path through the MediaStore DATA
				// column, because imagePath and BitmapCache work with paths.
				String[] projection = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
				String fileUri = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(projection[0]);
					if (cursor.moveToFirst() && columnIndex >= 0)
						fileUri = cursor.getString(columnIndex);
					cursor.close();
				}
				// A missing cursor, row or column, or a null or one-character path, leaves the old
				// image and does not mark the widget as changed.
				if (fileUri != null && fileUri.length() > 1) {
					imagePath = fileUri;
					Bitmap bitmap = BitmapCache.getInstance(context).loadBitmap(imagePath);
					// Setting the flag makes saveWidget write even in edit mode when every other
					// setting matches what is stored.
					changed = true;
					previewImage.setImageBitmap(bitmap);
					showToast(getString(R.string.pic_message), 1);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back only shows the toast; the editor stays open.
		showToast(getString(R.string.not_updated), 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 is the storage permission; once it is granted, pickImage opens the
		// gallery, and onActivityResult handles the result under the same code.
		switch (requestCode) {
			// storage permission request
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted
					pickImage();
				}
			}
		}
	}

	/*
	 * This method will save widget
	 */
	public void saveWidget() {
		// In edit mode the controls are compared with the loaded values, and the call to
		// applyColorScheme also updates colorName, baseColor, widgetLayout and widgetColor.
		// Example: stored scheme 3 with blue now checked gives 1 != 3, so changed becomes true.
		if (editMode && !changed) {
			changed = colorScheme != applyColorScheme() || picClick != photoClickSwitch.isChecked() || showMinus != minusSwitch.isChecked();
		}
		if (changed) {
			// Save all settings under this widget's id
			SharedPreferences.Editor prefs = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
			// This widget_id key is written only here, and removeWidgetPrefs deletes it.
			prefs.putInt("widget_id" + widgetId, widgetId);
			// Saving colour choice
			prefs.putInt("color_scheme" + widgetId, applyColorScheme());
			// The applyColorScheme call just above has already refreshed widgetLayout, baseColor
			// and widgetColor, so these writes store the chosen scheme.
			prefs.putInt("widget_layout" + widgetId, widgetLayout);
			prefs.putString("base_color" + widgetId, baseColor);
			prefs.putInt("color_index" + widgetId, colorIndex);
			prefs.putString("widget_color" + widgetId, widgetColor);
			// Saving picture choice
			prefs.putString("image_path" + widgetId, imagePath);

			// Set date for new widget only
			if (!editMode) {
				// The stamp is the day, full month name and four-digit year in the device locale;
				// during an edit the loaded date is written back unchanged.
				widgetDate = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date());
			}
			prefs.putString("widget_date" + widgetId, widgetDate);
			// Saving Preferences
			prefs.putBoolean("show_minus" + widgetId, minusSwitch.isChecked());
			prefs.putBoolean("pic_click" + widgetId, photoClickSwitch.isChecked());
			prefs.apply();
			// tracker can be null after onDestroy released it, so logging is skipped then.
			if (tracker != null) {
				tracker.logImageClick(photoClickSwitch.isChecked());
				tracker.logDecrement(minusSwitch.isChecked());
				tracker.logTheme(colorName);
			}
			// Push widget update with the new settings
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
			// updateWidget reloads the settings from preferences; apply() has already updated the
			// in-memory values, so the rebuilt widget sees them.
			WidgetProvider.updateWidget(context.getApplicationContext(), appWidgetManager, widgetId);
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			// RESULT_OK with the widget id tells the host the configuration succeeded; if nothing
			// was saved, the RESULT_CANCELED set in onCreate stays.
			setResult(RESULT_OK, resultValue);
			showToast(getString(R.string.widget_updated), 1);
		} else {
			showToast(getString(R.string.no_changes), 0);
		}
		// The editor closes whether or not anything was saved.
		finish();
	}

	/*
	 * This Method will remove AppWidgetManager preferences
	 * when the last widget is removed
	 */
	public static void clearPreferences(Context context) {
		// Removes every key in the file, including _first and the screen size, so the next editor
		// launch records them again.
		SharedPreferences.Editor prefs = context.getApplicationContext().getSharedPreferences("com.renbefen.visual.counter",
				Context.MODE_PRIVATE).edit();
		prefs.clear();
		prefs.apply();
	}

	/**
	 * Reads the stored count (0 if none), adds one, writes it back and redraws only the count
	 * text; a stored 7 becomes 8.
	 */
	public static void incrementDhikr(Context context, int widgetId) {
		String dhikrCountId = "dhikr_count" + widgetId;
		int dhikrCount = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).getInt(dhikrCountId, 0) + 1;

		SharedPreferences.Editor prefs = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
		prefs.putInt(dhikrCountId, dhikrCount);
		prefs.apply();
		WidgetProvider.updateCountText(context, widgetId, dhikrCount);
	}

	/**
	 * Never stores a negative count: a stored 0 gives -1, which fails the check, so nothing is
	 * written or redrawn.
	 */
	public static void decrementDhikr(Context context, int widgetId) {
		String countWidgetId = "dhikr_count" + widgetId;
		int dhikrCount = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).getInt(countWidgetId, 0) - 1;
		if (dhikrCount >= 0) {
			SharedPreferences.Editor prefs = context.getSharedPreferences("com.renbefen.visual.counter", Context.MODE_PRIVATE).edit();
			prefs.putInt(countWidgetId, dhikrCount);
			prefs.apply();
			WidgetProvider.updateCountText(context, widgetId, dhikrCount);
		}
	}

	/**
	 * Returns {height, width} in pixels as recorded on first launch, or {0, 0} if nothing has been
	 * recorded since the file was last cleared.
	 */
	public static int[] getScreenSize(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("com.renbefen.visual.counter",
				Context.MODE_PRIVATE);
		int height = prefs.getInt("_height", 0);
		int width = prefs.getInt("_width", 0);
		return new int[]{height, width};
	}

	/**
	 * Removes every per-widget key, including tiny_widget, which WidgetProvider writes; keys of
	 * other widgets stay.
	 */
	public static void removeWidgetPrefs(Context context, int widgetId) {
		SharedPreferences.Editor prefs = context.getApplicationContext().getSharedPreferences("com.renbefen.visual.counter",
				Context.MODE_PRIVATE).edit();
		// Remove all shared preferences of this widget
		prefs.remove("widget_id" + widgetId);
		prefs.remove("dhikr_count" + widgetId);
		prefs.remove("color_scheme" + widgetId);
		prefs.remove("base_color" + widgetId);
		prefs.remove("color_index" + widgetId);
		prefs.remove("image_path" + widgetId);
		prefs.remove("widget_layout" + widgetId);
		prefs.remove("show_minus" + widgetId);
		prefs.remove("pic_click" + widgetId);
		prefs.remove("widget_date" + widgetId);
		prefs.remove("tiny_widget" + widgetId);
		prefs.apply();
	}

	/**
	 * Request code 1 sends the result to the image branch of onActivityResult.
	 */
	public final void pickImage() {
		Intent getIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(getIntent, 1);
	}

	// Shows a toast with a red or green background
	public final void showToast(String message, int type) {
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		View toastView = toast.getView();
		// 0 = failure
		// 1 = success
		toastView.setBackgroundResource(type == 0 ? R.drawable.toast_view_red : R.drawable.toast_view_green);
		// The padding is set after the background because setting a background drawable can
		// replace the view's padding.
		toastView.setPadding(50, 30, 50, 30);
		toast.show();
	}

	/**
	 * Maps the checked button to scheme number, name, base color and layout (blue 1, green 2, gray
	 * 3, indego 4), recomputes widgetColor and returns the scheme; if no button is checked, the
	 * current values stay.
	 */
	public final int applyColorScheme() {
		if (blueButton.isChecked()) {
			colorName = "Blue";
			colorScheme = 1;
			baseColor = "001b46";
			widgetLayout = R.layout.counter_widget_blue;
		} else if (greenButton.isChecked()) {
			colorName = "Green";
			colorScheme = 2;
			baseColor = "002403";
			widgetLayout = R.layout.counter_widget_green;
		} else if (grayButton.isChecked()) {
			colorName = "Gray";
			colorScheme = 3;
			baseColor = "000000";
			widgetLayout = R.layout.counter_widget_gray;
		} else if (indegoButton.isChecked()) {
			colorName = "Indego";
			colorScheme = 4;
			baseColor = "1b0456";
			widgetLayout = R.layout.counter_widget_indego;
		}
		widgetColor = WidgetColor.of(colorIndex, baseColor);
		return colorScheme;
	}

	@Override
	public void onDestroy() {
		// adHelper exists only when initEditor set up ads, which is why it is null-checked here
		// and in onPause and onResume.
		if (adHelper != null) {
			adHelper.destroy();
			adHelper = null;
		}
		if (tracker != null) {
			tracker.release();
		}
		// Clearing the flag keeps it from carrying over once the activity is torn down.
		pickEnabled = false;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adHelper != null) {
			adHelper.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adHelper != null) {
			adHelper.resume();
		}
	}
}

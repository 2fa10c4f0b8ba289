/*
 * Drives the widget editor under Robolectric for these cases: adding a widget through the
 * configure intent with a picture picked from a fake gallery provider, the storage permission
 * paths, saving without a picture, and editing a saved widget reached from quick settings. Gallery
 * answers a pick's content URI with the file path in its static field, so a test sets that path
 * before it delivers each pick result. After a save, the tests check the result sent back to the
 * host, the saved preferences and the widget view the host shows.
 */
package com.renbefen.visual.counter;

import static com.renbefen.visual.counter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetEditorTest {

    /** The gallery's provider: gives the file path of the picked picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can change what the next query returns; null gives an empty cursor.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single column is MediaStore's DATA column, which holds a file path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // No row when path is null, as for a picked item the gallery cannot resolve.
            if (path != null)
                cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG picture.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only query is used here, so the write methods do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        resetStatics();
    }

    /**
     * The host's configure intent for a new widget id, which puts the editor in add mode.
     */
    private static Intent configure(int id) {
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
    }

    /** Quick settings' editor button, as the widget's settings button leads to it. */
    private static WidgetEditor startFromQuickSettings(int id) {
        // Goes through quick settings' editor button, so the editor receives the intent that
        // screen builds rather than one made by the test.
        QuickSettings settings = start(QuickSettings.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        settings.findViewById(R.id.btn_editor).performClick();
        // Quick settings closes itself once it has opened the editor.
        assertTrue(settings.isFinishing());
        return start(WidgetEditor.class, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void addingAWidgetSavesPictureThemeAndSwitches() {
        // The id has to be bound to the provider first, or the saved widget is never drawn and
        // widgetView has nothing to read back.
        bind(9);
        WidgetEditor editor = start(WidgetEditor.class, configure(9));
        // With the read permission granted, the select button goes straight to the picker.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btn_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        // A pick that the gallery has no row for is ignored.
        Gallery.path = null;
        // The first result finds an empty cursor, so the editor keeps no picture; the second
        // carries the real file.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        Gallery.path = picture();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        // Blue theme with the minus switch on: the save stores the blue layout, #66001b46 (index
        // 40 over base 001b46) and show_minus9 true.
        editor.findViewById(R.id.optionBlue).performClick();
        editor.findViewById(R.id.switch_minus_btn).performClick();
        assertTrue(editor.adHelper.ad.a_5.b());
        editor.findViewById(R.id.btn_widget).performClick();

        // Saving in add mode returns RESULT_OK with the widget id, which the host needs in order
        // to keep the new widget.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(9, shadowOf(editor).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(editor.isFinishing());
        assertEquals(Gallery.path, prefs().getString("image_path9", null));
        assertEquals(R.layout.counter_widget_blue, prefs().getInt("widget_layout9", 0));
        assertEquals("#66001b46", prefs().getString("widget_color9", null));
        assertTrue(prefs().getBoolean("show_minus9", false));
        // The host's view shows the blue colour, with the minus button visible.
        View widget = widgetView(9);
        assertEquals(Color.parseColor("#66001b46"), ((ColorDrawable) widget.findViewById(R.id.main_layout).getBackground()).getColor());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_minus_count).getVisibility());
    }

    @Test
    public void withoutPermissionTheSelectButtonAsksFirstThenPicks() {
        // Without a granted permission, the click asks for both storage permissions with request
        // code 1 before any picker starts.
        WidgetEditor editor = start(WidgetEditor.class, configure(9));
        editor.findViewById(R.id.btn_select).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            request.requestedPermissions);
        // Robolectric models the system's permission dialog as a started activity. Taking it off
        // the queue here leaves the picker as the next started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        // Delivering the grant for code 1 makes the editor open the picker.
        editor.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void whenAnExplanationIsDueItsYesButtonAsksForBothPermissions() {
        WidgetEditor editor = start(WidgetEditor.class, configure(9));
        for (String permission : new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            // The platform reports that a rationale is due for both permissions, so the select
            // click shows the explanation dialog first.
            shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        editor.findViewById(R.id.btn_select).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The yes button requests both permissions with code 1, as PermissionClickListener does;
        // idle lets the click's work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            request.requestedPermissions);
    }

    @Test
    public void withoutPictureSaveWarnsAndBackKeepsTheEditorOpen() {
        WidgetEditor editor = start(WidgetEditor.class, configure(9));
        // No picture was picked, so saving only warns.
        editor.findViewById(R.id.btn_widget).performClick();
        assertEquals(editor.getString(R.string.no_image_message), ShadowToast.getTextOfLatestToast());
        // Back in add mode without a save shows the not-updated toast, keeps the editor open and
        // leaves the result at RESULT_CANCELED.
        editor.onBackPressed();
        assertEquals(editor.getString(R.string.not_updated), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void editingAWidgetSavesANewTheme() {
        addWidget(5, 4, false, false);
        WidgetEditor editor = startFromQuickSettings(5);
        // Reached for a saved widget, the save button shows the apply text.
        assertEquals(editor.getString(R.string.apply), text(editor.getWindow().getDecorView(), R.id.txt_btn_update));
        // Only the theme changes: the green layout is saved, the stored date and count 4 are kept,
        // and the redrawn widget still shows 4.
        editor.findViewById(R.id.optionGreen).performClick();
        editor.findViewById(R.id.btn_widget).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(R.layout.counter_widget_green, prefs().getInt("widget_layout5", 0));
        assertEquals("01 December 2026", prefs().getString("widget_date5", null));
        assertEquals("4", text(widgetView(5), R.id.count_text));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editingWithoutChangesSavesNothing() {
        addWidget(5, 4, false, false);
        WidgetEditor editor = startFromQuickSettings(5);
        // Saving with no change shows the no-changes toast and returns RESULT_CANCELED, but the
        // editor still closes.
        editor.findViewById(R.id.btn_widget).performClick();
        assertEquals(editor.getString(R.string.no_changes), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }
}

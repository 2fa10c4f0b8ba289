/*
 * Drives the quick settings screen for widget 5, which TestSupport saves with count 3 or 0,
 * transparency index 40 and a black base colour. It checks the transparency bar, the update and
 * reset buttons, back, and the colour rule in WidgetColor. After each action the tests read the
 * saved preferences, the widget view the host shows and the latest toast.
 */
package com.renbefen.visual.counter;

import static com.renbefen.visual.counter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.counter.util.WidgetColor;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsTest {

    @Before
    public void setUp() {
        resetStatics();
    }

    /**
     * Quick settings takes its widget from the EXTRA_APPWIDGET_ID extra.
     */
    private static QuickSettings open(int id) {
        return start(QuickSettings.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }

    /**
     * The preview and the widget layouts carry a plain colour background, which is why the cast to
     * ColorDrawable holds here.
     */
    private static int background(android.view.View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void transparencyRecoloursPreviewAndUpdatesTheWidget() {
        addWidget(5, 3, false, false);
        QuickSettings settings = open(5);
        SeekBar bar = settings.findViewById(R.id.trans_ct);
        // The bar opens at the saved index 40.
        assertEquals(40, bar.getProgress());
        bar.setProgress(100);
        // The test calls onStopTrackingTouch after setProgress so the preview is recoloured; index
        // 100 with base 000000 gives #ff000000.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(Color.parseColor("#ff000000"), background(settings.findViewById(R.id.widget_layout)));
        settings.findViewById(R.id.btn_update).performClick();
        // Update saves both the index and the colour string derived from it, and the host's widget
        // view shows the new colour too.
        assertEquals(100, prefs().getInt("color_index5", 0));
        assertEquals("#ff000000", prefs().getString("widget_color5", null));
        assertEquals(Color.parseColor("#ff000000"), background(widgetView(5).findViewById(R.id.main_layout)));
        assertEquals(settings.getString(R.string.widget_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateWithoutMovingTheBarSavesNothing() {
        addWidget(5, 3, false, false);
        QuickSettings settings = open(5);
        // Without moving the bar there is nothing to save: the no-changes toast shows, the index
        // stays 40 and the screen still closes.
        settings.findViewById(R.id.btn_update).performClick();
        assertEquals(settings.getString(R.string.no_changes), ShadowToast.getTextOfLatestToast());
        assertEquals(40, prefs().getInt("color_index5", 0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetSetsTheCountToZeroAndRedraws() {
        addWidget(5, 3, false, false);
        QuickSettings settings = open(5);
        // The preview shows the saved count 3 before the reset.
        assertEquals("3", text(settings.getWindow().getDecorView(), R.id.count_text));
        settings.findViewById(R.id.btn_reset).performClick();
        // A default of -1 tells a missing key apart from a saved zero.
        assertEquals(0, prefs().getInt("dhikr_count5", -1));
        assertEquals("0", text(widgetView(5), R.id.count_text));
        assertEquals(settings.getString(R.string.reset_message), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetAtZeroOnlyWarns() {
        // At count 0 reset only warns and the screen stays open, unlike the paths above, which
        // finish.
        addWidget(5, 0, false, false);
        QuickSettings settings = open(5);
        settings.findViewById(R.id.btn_reset).performClick();
        assertEquals(settings.getString(R.string.already_reset_message), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void backLeavesTheScreen() {
        addWidget(5, 0, false, false);
        QuickSettings settings = open(5);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void colourRuleGivesAlphaFromTheBarAndParses() {
        // Alpha is index * 255 / 100 in integer maths, written as two hex digits. For example 0
        // gives 00, 40 gives 102 = 0x66 and 100 gives 255 = 0xff, and the base colour follows
        // unchanged.
        assertEquals("#00001b46", WidgetColor.of(0, "001b46"));
        assertEquals("#66001b46", WidgetColor.of(40, "001b46"));
        assertEquals("#ff001b46", WidgetColor.of(100, "001b46"));
        // The string parses as AARRGGBB: alpha 255, red 0x00, green 0x1b and blue 0x46.
        assertEquals(Color.argb(255, 0x00, 0x1b, 0x46), Color.parseColor(WidgetColor.of(100, "001b46")));
    }
}

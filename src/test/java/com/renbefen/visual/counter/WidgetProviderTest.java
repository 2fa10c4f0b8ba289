/*
 * Robolectric tests of WidgetProvider that add widgets through the TestSupport helpers, then click
 * their views or send the host's AppWidgetManager broadcasts, call idle(), and check the drawn
 * views and the per-widget preference keys such as dhikr_count5 and tiny_widget5. Each test resets
 * statics first, because every test reuses widget id 5 and its keys. The resize helper both stores
 * the new options in AppWidgetManager and sends the options-changed broadcast to the provider.
 */
package com.renbefen.visual.counter;

import static com.renbefen.visual.counter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    @Before
    public void setUp() {
        resetStatics();
    }

    @Test
    public void updateDrawsThemeColourCountAndButtons() {
        View widget = addWidget(5, 7, true, false);
        assertEquals("7", text(widget, R.id.count_text));
        // The background must be black with alpha 0x66, as drawn for the arguments passed to
        // addWidget above.
        assertEquals(Color.parseColor("#66000000"), ((ColorDrawable) widget.findViewById(R.id.main_layout).getBackground()).getColor());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_minus_count).getVisibility());
    }

    @Test
    public void countButtonAndPictureCountUp() {
        View widget = addWidget(5, 0, false, true);
        widget.findViewById(R.id.btn_count).performClick();
        // idle() after each click lets the click be handled before the next one, so the count goes
        // 0, 1, then 2.
        idle();
        widget.findViewById(R.id.imgView).performClick();
        idle();
        assertEquals(2, prefs().getInt("dhikr_count5", -1));
        // The view is fetched again with widgetView(5) rather than the old reference, so the check
        // covers what the provider drew last.
        assertEquals("2", text(widgetView(5), R.id.count_text));
    }

    @Test
    public void minusCountsDownButNeverBelowZero() {
        View widget = addWidget(5, 1, true, false);
        widget.findViewById(R.id.btn_minus_count).performClick();
        idle();
        assertEquals("0", text(widgetView(5), R.id.count_text));
        // A second minus at 0 must leave both the stored count and the shown text at 0.
        widget.findViewById(R.id.btn_minus_count).performClick();
        idle();
        assertEquals(0, prefs().getInt("dhikr_count5", -1));
        assertEquals("0", text(widgetView(5), R.id.count_text));
    }

    @Test
    public void settingsButtonOpensQuickSettingsForThatWidget() {
        View widget = addWidget(5, 0, false, false);
        widget.findViewById(R.id.btn_settings).performClick();
        idle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(QuickSettings.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes the test fail if the widget id extra is missing, since the
        // expected id is 5.
        assertEquals(5, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    private static void resize(int id, int minWidth) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
        AppWidgetManager.getInstance(app()).updateAppWidgetOptions(id, options);
        // The host tells the provider through its broadcast.
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .setComponent(new ComponentName(app(), WidgetProvider.class))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        idle();
    }

    @Test
    public void widgetOf180dpIsTinyAndHidesMinus() {
        addWidget(5, 0, true, false);
        resize(5, 180);
        // 180 dp is the tiny limit itself, so the limit counts as tiny; the next test shows that
        // 181 does not.
        assertTrue(prefs().getBoolean("tiny_widget5", false));
        assertEquals(View.GONE, widgetView(5).findViewById(R.id.btn_minus_count).getVisibility());
    }

    @Test
    public void widgetOf181dpIsNotTiny() {
        addWidget(5, 0, true, false);
        // Going to 180 first sets the flag, so the 181 resize must turn it back off rather than
        // just leave it unset.
        resize(5, 180);
        resize(5, 181);
        // The default of true means a missing key fails the test as well; the key must be present
        // and false.
        assertFalse(prefs().getBoolean("tiny_widget5", true));
        assertEquals(View.VISIBLE, widgetView(5).findViewById(R.id.btn_minus_count).getVisibility());
    }

    @Test
    public void resizeAndCountKeepTheRestOfTheWidget() {
        addWidget(5, 7, true, false);
        // A host that draws the widget anew from each full update, as a restarted launcher does.
        shadowOf(AppWidgetManager.getInstance(app())).setAlwaysRecreateViewsDuringUpdate(true);
        // With a host that recreates views, each full update must carry the count, colour and
        // buttons again, and the resize must keep working click targets.
        resize(5, 181);
        widgetView(5).findViewById(R.id.btn_count).performClick();
        idle();
        widgetView(5).findViewById(R.id.btn_count).performClick();
        idle();
        // 7 plus two clicks gives 9; clicks that got lost after the resize would leave it lower.
        assertEquals("9", text(widgetView(5), R.id.count_text));
    }

    @Test
    public void removingWidgetsDropsTheirKeysAndTheLastClearsTheFile() {
        addWidget(5, 3, false, false);
        addWidget(6, 4, false, false);
        ComponentName provider = new ComponentName(app(), WidgetProvider.class);
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
        idle();
        assertFalse(prefs().contains("dhikr_count5"));
        // Deleting widget 5 must leave widget 6's count of 4 untouched.
        assertEquals(4, prefs().getInt("dhikr_count6", -1));
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider));
        idle();
        // After the disabled broadcast, the whole preference file is empty, not just the keys of
        // the last widget.
        assertTrue(prefs().getAll().isEmpty());
    }
}

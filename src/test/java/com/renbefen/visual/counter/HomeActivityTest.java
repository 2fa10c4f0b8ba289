/*
 * Runs the home screen under Robolectric against widgets that TestSupport saves and draws. It
 * checks the widget list, the help page, the banner shared with the other two screens, the
 * handling of an unlock request and what the screens log. Each test first clears the app's static
 * state, which would otherwise carry over from earlier tests.
 */
package com.renbefen.visual.counter;

import static com.renbefen.visual.counter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ads.loader.f;
import app.counter.util.VisualPrefs;
import app.widget.listeners.CopyHashListener;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        resetStatics();
    }

    @Test
    public void listsEachSavedWidgetWithItsOwnCount() {
        // Widgets 5 and 6 with counts 7 and 2; the list shows them in that order, each row with
        // its own id, count, saved date and picture.
        addWidget(5, 7, false, false);
        addWidget(6, 2, false, false);
        HomeActivity home = start(HomeActivity.class, null);
        ViewGroup list = home.findViewById(R.id.main_view);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Widget ID: FVC-5", text(first, R.id.widget_id));
        assertEquals("Count: 7", text(first, R.id.count_text));
        assertEquals(home.getString(R.string.widget_date) + "01 December 2026", text(first, R.id.date_text));
        // The row's picture is decoded from the file TestSupport writes; a null bitmap here means
        // that path decoded to nothing.
        assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.image_view)).getDrawable()).getBitmap());
        assertEquals("Count: 2", text(list.getChildAt(1), R.id.count_text));
        // With widgets present, the help page stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.help_view).getVisibility());
    }

    @Test
    public void withoutWidgetsShowsTheHelpPage() {
        // No widget was saved, so the screen loads the bundled help page and its list stays empty.
        HomeActivity home = start(HomeActivity.class, null);
        WebView help = home.findViewById(R.id.help_view);
        assertEquals("file:///android_asset/help.html", shadowOf(help).getLastLoadedUrl());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.main_view)).getChildCount());
    }

    @Test
    public void bannerShowsOnTheThreeScreens() {
        addWidget(5, 0, false, false);
        Intent forWidget = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        // Quick settings and the editor get widget 5 so they open on a saved widget. Each screen's
        // adView must hold an f as its first child, and the screen's class name becomes the
        // failure message.
        for (Activity screen : new Activity[] {start(HomeActivity.class, null),
                start(QuickSettings.class, forWidget), start(WidgetEditor.class, forWidget)}) {
            ViewGroup adView = screen.findViewById(R.id.adView);
            assertTrue(screen.getLocalClassName(), adView.getChildAt(0) instanceof f);
        }
    }

    @Test
    public void unlockRequestIsCheckedAndRefused() {
        WidgetEditor editor = start(WidgetEditor.class, null);
        // The listener is clicked with no view; it puts this install's id on the clipboard and
        // sets the waiting flag.
        new CopyHashListener(editor).onClick(null);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(VisualPrefs.getUniqueId(app()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(VisualPrefs.isWaiting(app()));

        // Opening the home screen while waiting checks the request. The flag is cleared,
        // REMOTE_KEY is stored as an empty string and the pro version toast shows, while the
        // device stays locked.
        HomeActivity home = start(HomeActivity.class, null);
        assertFalse(VisualPrefs.isWaiting(app()));
        assertEquals("", unlockPrefs().getString("REMOTE_KEY", null));
        assertEquals(home.getString(R.string.pro_version), ShadowToast.getTextOfLatestToast());
        assertTrue(VisualPrefs.checkFreshLaunch(app()));
        assertNull(home.helper);
    }

    @Test
    public void screensAndEditorChoicesAreLogged() {
        addWidget(5, 0, false, false);
        start(HomeActivity.class, null);
        WidgetEditor editor = start(WidgetEditor.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
            .putExtra("edit_mode", true));
        editor.findViewById(R.id.optionBlue).performClick();
        editor.findViewById(R.id.btn_widget).performClick();
        StringBuilder logged = new StringBuilder();
        // Collects what the screens logged under the analytics tag, one message per line, in
        // order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged.append(item.msg).append('\n');
        }
        // The expected text is exact, so any added, removed or reordered log call on these screens
        // breaks this test.
        assertEquals("Screen_View {screen_name=Home}\nScreen_View {screen_name=Editor}\n"
            + "Image_Click {Image_Click=OFF}\nMinus_Button {Decrement_Button=OFF}\nslected_theme {Theme=Blue}\n",
            logged.toString());
    }
}

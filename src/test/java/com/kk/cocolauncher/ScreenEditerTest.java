/*
 * Robolectric tests that open the screen editor from a running home, add, insert and delete
 * screens and move the default screen, then check the favorites table, the stored settings and the
 * home's screens. Each test starts from the home built by the field initializer. edit pages that
 * home and starts the editor from the intent its menu fires, and state reads what the edits wrote.
 * back leaves the editor and then checks both the resumed home and a newly built one, so only
 * edits that were stored can pass.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenEditerTest {
    private final Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    /**
     * JUnit makes a new instance for each test, so each test gets its own home, already created,
     * started and resumed by setup().
     */
    private ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class, homeIntent).setup();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The favorites' screen numbers, the stored screen count and the stored default screen. */
    private String state() {
        // A new helper and database are opened on each call and closed below, so state() can be
        // called between edits without holding a connection.
        SQLiteDatabase db = new DatabaseHelper(home.get()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT screen FROM favorites ORDER BY _id", null);
        String screens = "";
        while (c.moveToNext()) {
            // The screen digits are joined with no separator in _id order. For example, "221111"
            // means the first two favorites are on screen 2 and the other four are on screen 1.
            screens += c.getInt(0);
        }
        c.close();
        db.close();
        String[] row = SettingsDatabase.loadSettings();
        return screens + " " + row[7] + " " + row[40];
    }

    /** Pages the home, then opens the editor from its menu. */
    private ScreenEditer edit(int page) {
        home.get().workspace.setCurrentItem(page, false);
        shadowOf(home.get()).clickMenuItem(Launcher.MENU_SCREEN_EDIT);
        // The home is paused before the editor is built, as it would be when a new activity covers
        // it; back() resumes it.
        home.pause();
        // getNextStartedActivity returns the intent that the menu click started, so the editor
        // gets the same extras the home gave it.
        return Robolectric.buildActivity(ScreenEditer.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    /** Back from the editor to the home; the home must have followed the edits. */
    private void back(ScreenEditer editor, String counts, int current) {
        editor.onBackPressed();
        home.resume();
        idle();
        // The resumed home must not still be applying when the checks run.
        assertFalse(ThemeManager.isApplying());
        assertHome(home.get(), counts, current);
        // A second Launcher built from nothing must show the same screens, which proves the edits
        // reached storage and did not live only in the first home.
        Launcher restarted = Robolectric.buildActivity(Launcher.class, homeIntent).setup().get();
        idle();
        assertHome(restarted, counts, current);
    }

    /** The number of items on each screen, and the screen shown. */
    private static void assertHome(Launcher launcher, String counts, int current) {
        String shown = "";
        for (CellLayout screen : launcher.screens) {
            // Counts are joined as digits, so "04200" means five screens holding 0, 4, 2, 0 and 0
            // items.
            shown += screen.getChildCount();
        }
        assertEquals(counts, shown);
        assertEquals(current, launcher.workspace.getCurrentItem());
    }

    private static void tapAndWait(android.view.View button) throws InterruptedException {
        button.performClick();
        // The loop waits while ScreenEditer.pd is non-null, at most 100 rounds of 50 ms (5 s).
        // Each round sleeps so other threads can run, then drains the main looper to run what they
        // posted.
        for (int i = 0; ScreenEditer.pd != null && i < 100; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void delete(ScreenEditer editor, int button) {
        editor.deleteView.performClick();
        // The button is clicked on the dialog that the delete tap just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void addAfterAndInsertBeforeTheCurrentScreenUpToSeven() throws Exception {
        // The start is "221111 5 3". Adding after screen 1 moves the screen-2 favorites to 3, so
        // the count goes from 5 to 6 and the default from 3 to 4: "331111 6 4". Inserting before
        // then shifts every favorite by one: "442222 7 5".
        ScreenEditer editor = edit(1);
        tapAndWait(editor.rightButton);
        assertEquals("331111 6 4", state());
        tapAndWait(editor.leftButton);
        assertEquals("442222 7 5", state());
        FrameLayout added = (FrameLayout) ScreenEditer.previewContainer.getChildAt(1);
        assertEquals(81, ((FrameLayout.LayoutParams) added.getChildAt(1).getLayoutParams()).gravity);
        // With seven screens both add buttons must be disabled.
        assertFalse(editor.rightButton.isEnabled());
        assertFalse(editor.leftButton.isEnabled());
        // Screen 2 holds the four favorites from screen 1 and screen 4 holds the two from screen
        // 2, and the home shows index 4.
        back(editor, "0040200", 4);
    }

    @Test
    public void deleteAfterYesOnlyAndMakeDefault() throws Exception {
        // A round trip with no edits must keep "04200" and leave the home on the page it was moved
        // to.
        back(edit(2), "04200", 2);
        ScreenEditer editor = edit(0);
        // Declining the dialog must leave the stored state at "221111 5 3".
        delete(editor, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("221111 5 3", state());
        delete(editor, AlertDialog.BUTTON_POSITIVE);
        // Deleting screen 0 moves each favorite down by one, the count goes from 5 to 4 and the
        // stored default from 3 to 2.
        assertEquals("110000 4 2", state());

        editor.viewPager.setCurrentItem(2);
        FrameLayout frame = (FrameLayout) ScreenEditer.previewContainer.getChildAt(2);
        // Paging the editor to 2 gives that page's preview the focus background.
        assertEquals(R.drawable.preview_bg_focus, shadowOf(frame.getChildAt(0).getBackground()).getCreatedFromResId());
        editor.defaultMarker.performClick();
        // Making page 2 the default stores 3, so the stored default is one more than the page
        // index.
        assertEquals("110000 4 3", state());
        back(editor, "4200", 2);
    }

    @Test
    public void theHomeShowsTheNewDefaultScreenOnReturn() {
        ScreenEditer editor = edit(0);
        editor.viewPager.setCurrentItem(3);
        editor.defaultMarker.performClick();
        // The home was paged to 0 before editing, but it must come back showing page 3, the new
        // default.
        back(editor, "04200", 3);
    }
}

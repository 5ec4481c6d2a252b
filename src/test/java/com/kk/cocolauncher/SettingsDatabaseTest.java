/*
 * Checks that a fresh install loads the default settings row, read both as raw strings from
 * SettingsDatabase and through the static DbSettings getters. The two views agree: row[40] is "3"
 * and getDefaultScreenNum is 3.
 */
package com.kk.cocolauncher;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDatabaseTest {
    @Test
    public void freshInstallGivesTheDefaultSettingsRow() {
        // The application context is set before the first load, because loadSettings is given no
        // context.
        ThemeManager.setContext(RuntimeEnvironment.getApplication());
        String[] row = SettingsDatabase.loadSettings();
        assertEquals("1", row[1]);
        assertEquals("com.kk.cocolauncher", row[2]);
        assertEquals("255,165,165,165", row[11]);
        assertEquals("3", row[40]);

        // A DbSettings is constructed before its static getters are read.
        new DbSettings();
        assertEquals("com.kk.cocolauncher", DbSettings.getPackageName());
        assertEquals(4, DbSettings.getHomeCellX());
        assertEquals(4, DbSettings.getHomeCellY());
        assertEquals(5, DbSettings.getHomeScreenNum());
        assertEquals(3, DbSettings.getDefaultScreenNum());
        assertEquals(0.7f, DbSettings.getIconScale(), 0.001f);
    }
}

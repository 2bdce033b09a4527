/*
 * Drives the settings screen from the main menu under Robolectric: each test starts the menu,
 * clicks its settings entry and captures the activity-for-result request, then either builds
 * GamePrefs from that intent or feeds a result back to the menu. The checks cover three things:
 * preference summaries mirror stored values, change listeners push values into static game fields
 * at once, and the menu reloads every stored preference when a result returns, whatever its code.
 * The checked fields are static, so setUp resets them through MenuActivityTest before each test.
 */
package com.evvitix.radioball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.gamesoulstudio.free.radioball3d.R;

import consent.ConsentInformation;
import game.GameRenderer;
import game.GameState;
import options.GraphicsOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Menu started fresh in setUp; its instance fields are checked again after results come back.
     */
    MenuActivity menu;
    /**
     * Request recorded by the settings click; its intent starts GamePrefs and its requestCode must
     * be 1.
     */
    ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() throws Exception {
        // Without this reset, static state from earlier tests would leak into the music and
        // graphics checks.
        MenuActivityTest.reset();
        menu = MenuActivityTest.start().get();
        menu.findViewById(R.id.main_menu_settings).performClick();
        opened = shadowOf(menu).getNextStartedActivityForResult();
    }

    /**
     * Builds a new GamePrefs on each call, so a test can reopen the screen after changing state
     * such as the consent status.
     */
    GamePrefs openPrefs() {
        return Robolectric.buildActivity(GamePrefs.class, opened.intent).setup().get();
    }

    /** What the framework does when the user picks a value, before it stores it. */
    static void change(Preference pref, Object value) {
        // Fails if the listener rejects the value, since a rejected value would never be stored
        // and the checks that follow would mean nothing.
        assertTrue(pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value));
    }

    @Test
    public void settingsShowSummariesApplyChangesAtOnceAndOnReturn() {
        assertEquals(GamePrefs.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);
        GamePrefs prefs = openPrefs();
        ListPreference filtering = (ListPreference) prefs.findPreference("filtering");
        assertEquals("Trilinear", filtering.getSummary());
        assertEquals("Full", prefs.findPreference("resolution").getSummary());

        change(filtering, "Nearest");
        // The listener runs before the value is stored, so the value is set by hand to match what
        // the framework does next; the summary check depends on it.
        filtering.setValue("Nearest");
        assertEquals(0, GameRenderer.textureFilter);
        assertEquals("Nearest", filtering.getSummary());
        CheckBoxPreference music = (CheckBoxPreference) prefs.findPreference("music");
        // Turning music off must act in the menu at once: the flag drops and the menu's music
        // player becomes null.
        change(music, false);
        music.setChecked(false);
        assertFalse(MenuActivity.musicEnabled);
        assertNull(menu.menuMusic);

        // Back in the menu the stored values are loaded again.
        GameRenderer.textureFilter = 2;
        // RESULT_CANCELED still triggers the reload, which is why textureFilter goes from 2 back
        // to the stored 0 for Nearest.
        shadowOf(menu).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, menu.menuState);
        assertEquals(0, GameRenderer.textureFilter);
        assertFalse(MenuActivity.musicEnabled);
    }

    @Test
    public void loadSettingsMapsEachPreference() {
        // Every key is written to the menu's default SharedPreferences and committed
        // synchronously, so the values exist before the result arrives.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(menu).edit();
        edit.putBoolean("music", false).putBoolean("sound", false).putBoolean("vibra", true)
            .putBoolean("menu_speak", false).putBoolean("game_speak", true).putBoolean("fps", true)
            .putString("sensitivity", "Low").putString("buttons_position", "Left").putString("filtering", "Bilinear")
            .putBoolean("fog", false).putBoolean("lighting", false).putString("models_quality", "Low")
            .putString("textures_quality", "Medium").putString("resolution", "Three quarters")
            .putBoolean("safe_mode", true).commit();
        // RESULT_OK hands control back; the menu then maps each stored string or boolean into its
        // static field.
        shadowOf(menu).receiveResult(opened.intent, Activity.RESULT_OK, null);

        assertFalse(MenuActivity.musicEnabled);
        assertFalse(GameState.soundsEnabled);  // sound effects
        assertTrue(GameState.vibrateEnabled);
        assertFalse(menu.voiceEnabled);
        assertTrue(GameState.voicesEnabled);   // in-game voices
        assertTrue(GameState.showFps);         // frames per second
        // Mappings pinned here: sensitivity Low gives 1.5, filtering Bilinear gives 1 (Nearest
        // gave 0 above), textures Medium and resolution Three quarters both give 1, and buttons
        // Left clears defaultButtonsPosition.
        assertEquals(1.5f, GameState.tiltSensitivity, 0f);
        assertFalse(GraphicsOptions.defaultButtonsPosition);
        assertEquals(1, GameRenderer.textureFilter);
        assertFalse(GraphicsOptions.fogEnabled);
        assertFalse(GameRenderer.lightingEnabled);
        assertEquals(0, GameRenderer.pendingState);
        assertEquals(1, GraphicsOptions.textureQuality);
        assertEquals(1, GraphicsOptions.resolution);
        assertTrue(GraphicsOptions.safeMode);
    }

    @Test
    public void privacyEntryOnlyWhenConsentObtained() {
        // With the consent status at its reset value, the privacy entry is removed from the
        // screen.
        assertNull(openPrefs().findPreference("privacy_settings"));

        // This status value makes the entry appear; a new GamePrefs is built so the status is read
        // again.
        ConsentInformation.status = 3;
        Preference privacy = openPrefs().findPreference("privacy_settings");
        assertTrue(privacy.isEnabled());
        assertTrue(privacy.getOnPreferenceClickListener().onPreferenceClick(privacy));
        // Runs whatever the click posted to the main looper, so it does not spill into the next
        // test.
        MenuActivityTest.idle();
    }
}

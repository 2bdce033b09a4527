/*
 * Builds the settings screen from the prefs XML resource. Each list-type setting shows its stored
 * value, or a default picked from a string array, as its summary. Change events for those settings
 * and for the boolean switches all go to one shared SettingsChangeListener. It then lazily creates
 * the static ConsentManager, and either enables a privacy-settings entry with a
 * ConsentClickListener or removes that entry from the misc category. Music is driven through
 * MenuActivity's static active instance: pausing this screen calls pauseMusic, and hadWindowFocus
 * makes only a false-to-true focus change restart the current menu track.
 */
package com.evvitix.radioball;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.gamesoulstudio.free.radioball3d.R;

import consent.ConsentInformation;

import game.ConsentClickListener;
import game.ConsentManager;
import game.SettingsChangeListener;

@SuppressWarnings("deprecation")
public class GamePrefs extends PreferenceActivity {

    /**
     * tells, whether app window had focus or not, before onWindowFocusChanged
     * was called - needed to determine for music starting purposes (activity
     * must regain focus)
     **/
    public boolean hadWindowFocus;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read preferences values from SharedPreferences object
        hadWindowFocus = false;
        // The XML must be loaded first, because every findPreference lookup below searches the
        // screen it builds; each key must exist there, since the result is dereferenced at once.
        addPreferencesFromResource(R.xml.prefs);
        // Stored values come from the app's default SharedPreferences; here they are only read to
        // fill summaries.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // One listener instance is shared by every preference on the screen.
        final SettingsChangeListener listener = new SettingsChangeListener(this);
        // sensitivity settings
        String key = getString(R.string.prefs_sensitivity_key);
        // With nothing stored, the summary falls back to entry 1 of sensitivity_list, i.e. the
        // second element, and the array needs at least two entries.
        String value = prefs.getString(key,
                getResources().getStringArray(R.array.sensitivity_list)[1]);
        Preference pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);

        key = getString(R.string.prefs_buttons_position_key);
        // The button-position default is the first array entry.
        value = prefs.getString(key, getResources().getStringArray(R.array.buttons_position)[0]);
        pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);
        // load filtering settings from string list resource
        key = getString(R.string.prefs_filtering_key);
        // Index 2 means the third entry is shown when nothing is stored, so the filtering array
        // must have at least three elements.
        value = prefs.getString(key, getResources().getStringArray(R.array.filtering)[2]);
        pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);
        // load booleans settings
        key = getString(R.string.prefs_fog_key);
        // Boolean settings get no summary here, only the shared listener.
        pref = getPreferenceScreen().findPreference(key);
        pref.setOnPreferenceChangeListener(listener);
        key = getString(R.string.prefs_lighting_key);
        pref = getPreferenceScreen().findPreference(key);
        pref.setOnPreferenceChangeListener(listener);
        // models and textures quality settings
        key = getString(R.string.prefs_models_quality_key);
        // The quality settings default to index 2, the third array entry, like filtering.
        value = prefs.getString(key, getResources().getStringArray(R.array.models_quality)[2]);
        pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);

        key = getString(R.string.prefs_textures_quality_key);
        value = prefs.getString(key, getResources().getStringArray(R.array.textures_quality)[2]);
        pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);
        // load resolution settings from string list resource
        key = getString(R.string.prefs_resolution_key);
        // Resolution also defaults to the third entry of its array.
        value = prefs.getString(key, getResources().getStringArray(R.array.resolution)[2]);
        pref = getPreferenceScreen().findPreference(key);
        pref.setSummary(value);
        pref.setOnPreferenceChangeListener(listener);
        // safe mode settings
        key = getString(R.string.prefs_safe_mode_key);
        // Safe mode is handled like the other booleans: listener only.
        pref = getPreferenceScreen().findPreference(key);
        pref.setOnPreferenceChangeListener(listener);
        // music enabled setting
        key = getString(R.string.prefs_music_key);
        pref = getPreferenceScreen().findPreference(key);
        pref.setOnPreferenceChangeListener(listener);
        // Both music-related keys get only the listener and no summary.
        key = getString(R.string.prefs_mspeak_key);
        pref = getPreferenceScreen().findPreference(key);
        pref.setOnPreferenceChangeListener(listener);


        // Show the "Privacy Settings" option only when the consent status is 3
        final String privacySettingsKey = "privacy_settings";
        // This is looked up by a literal key rather than a string resource, and it is used without
        // a null check in the enabled branch.
        final Preference privacySettings = findPreference(privacySettingsKey);

        final Context context = getApplicationContext();

        // lazily create the shared consent manager
        if (ConsentManager.instance == null) {
            // Passing the application context keeps the long-lived shared instance from
            // referencing this activity.
            ConsentManager.instance = new ConsentManager(context);
        }
        final ConsentManager consentManager = ConsentManager.instance;
        // Any status other than 3 takes the removal path.
        if (consentManager.consentInformation.getConsentStatus() == 3) {
            privacySettings.setEnabled(true);
            privacySettings.setOnPreferenceClickListener(new ConsentClickListener(this, consentManager));
        } else {
            // If the misc category is not found, the entry stays as declared in the XML, without a
            // click listener.
            final PreferenceCategory preferenceCategory =
                    (PreferenceCategory)this.getPreferenceScreen().findPreference("category_misc");
            // Remove the privacy settings otherwise.
            if (preferenceCategory != null) {
                preferenceCategory.removePreference(privacySettings);
            }
        }
    }

    @Override
    public final void onPause() {
        // Pausing does nothing when no MenuActivity instance is active.
        super.onPause();
        // stop soundtrack
        if (MenuActivity.activeInstance != null) {
            MenuActivity.activeInstance.pauseMusic();
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a transition from unfocused to focused starts music: false then true starts it,
        // while true then true again is skipped.
        if ((!hadWindowFocus) && (hasFocus)
                && (MenuActivity.activeInstance != null)
                && (MenuActivity.musicEnabled)) {
            // start soundtrack if we got focus
            if (MenuActivity.activeInstance.menuMusic != null) {
                // The track played is the one at currentTrack; both the array and that slot may be
                // null, and either case skips playback.
                final MediaPlayer musicPlayer = MenuActivity.activeInstance
                        .menuMusic[MenuActivity.activeInstance.currentTrack];
                if (musicPlayer != null) {
                    musicPlayer.start();
                }
            }
        }
        // Updated after the check, so the next call compares against this focus state.
        hadWindowFocus = hasFocus;
    }
}

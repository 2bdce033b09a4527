/*
 * Writes the spinner position straight into GameSettings, where StartChallengeListener reads it as
 * the challenge mode; position 0 is the normal mode.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.evvitix.radioball.GameSettings;

// Mode spinner of the new-challenge dialog: the position is the game mode.
final class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final ChallengeActivity activity;

    ModeSelectedListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GameSettings.setGameMode(position);
    }

    /**
     * With nothing selected, the previous mode stays in GameSettings.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

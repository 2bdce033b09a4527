/*
 * Starts a new challenge in one of two ways. An open challenge goes through dialog 11. For a
 * direct one, the user picks an opponent in the high-score list, and Selection.challenge then
 * returns here.
 */
package com.scoreloop.android.coreui;

import android.content.Intent;
import android.view.View;

import com.gamesoulstudio.free.radioball3d.R;

// The "anyone" and "direct" buttons of the new-challenge tab.
final class NewChallengeClickListener implements View.OnClickListener {
    private final ChallengeActivity activity;

    NewChallengeClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.anyone) {
            // Anyone means anyone: a direct challenge still pending is dropped.
            Selection.setChallenge(null);
            activity.showDialog(11);
        } else if (view.getId() == R.id.direct) {
            // The high-score screen, opened to choose an opponent.
            HighscoreActivity.setLocalOnly(false);
            activity.startActivity(new Intent(activity, HighscoreActivity.class));
        }
    }
}

/*
 * Picks an opponent from the score list and closes the high-score screen, so the challenge screen
 * opened by Selection.challenge is left on top.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

// A tapped score row of another user chooses that user as the opponent of a new challenge.
final class OpponentClickListener implements AdapterView.OnItemClickListener {
    private final HighscoreActivity activity;

    OpponentClickListener(HighscoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Score score = (Score) parent.getItemAtPosition(position);
        // Local rows have no user, and the player's own row cannot be challenged, so taps on
        // either are ignored.
        if (score.getUser() == null || score.getUser() == Session.getCurrent().getUser()) {
            return;
        }
        Selection.challenge(activity, score.getUser());
        activity.finish();
    }
}

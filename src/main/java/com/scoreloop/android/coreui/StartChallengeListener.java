/*
 * Submits either the pending direct challenge or, when there is none, a new open one. Before
 * submitting it sets the stake from the bar and the mode from GameSettings, and it shows the
 * progress.
 */
package com.scoreloop.android.coreui;

import android.content.DialogInterface;

import com.evvitix.radioball.GameSettings;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Session;

// Start button of the new-challenge dialog (11): posts the challenge with the chosen stake and mode.
final class StartChallengeListener implements DialogInterface.OnClickListener {
    private final ChallengeActivity activity;

    StartChallengeListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A direct challenge chosen on the high-score or profile screen is not posted yet; without
        // one, the challenge is open to anyone.
        Challenge challenge = Selection.pending();
        if (challenge == null) {
            // A null contestant makes the challenge open, which ChallengesObserver shows as
            // anyone.
            challenge = new Challenge(Session.getCurrent().getUser(), null);
        }
        // The stake and mode are read at click time, so they match the final bar position and
        // spinner choice.
        challenge.setStake(activity.getStake());
        challenge.setMode(GameSettings.getGameMode());
        activity.showProgress(true);
        activity.challengeController.submit(challenge);
    }
}

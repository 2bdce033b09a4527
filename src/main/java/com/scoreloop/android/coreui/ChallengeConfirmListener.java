/*
 * Acts on whatever challenge Selection holds when a button is pressed. It shows the progress and
 * passes the challenge to the activity's challenge controller, whose observer hides the progress
 * again.
 */
package com.scoreloop.android.coreui;

import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Challenge;

// Buttons of the challenge confirmation (dialog 10): accept or reject.
final class ChallengeConfirmListener implements DialogInterface.OnClickListener {
    private final ChallengeActivity activity;

    // Dialog 10 is created once and shown again for other challenges, so no challenge is kept here:
    // onClick acts on the current one.
    ChallengeConfirmListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The challenge is read at click time, so the one set by OpenChallengeClickListener just
        // before the dialog opened is the one accepted or rejected.
        Challenge challenge = Selection.getChallenge();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.showProgress(true);
            activity.challengeController.accept(challenge);
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            activity.showProgress(true);
            activity.challengeController.reject(challenge);
        }
    }
}

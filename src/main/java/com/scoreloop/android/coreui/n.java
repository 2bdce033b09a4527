package com.scoreloop.android.coreui;

import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Challenge;

// Buttons of the challenge confirmation (dialog 10): accept or reject.
final class n implements DialogInterface.OnClickListener {
    private final ChallengeActivity activity;

    // Dialog 10 is created once and shown again for other challenges, so the challenge it was made
    // for is not kept: onClick acts on the current one.
    n(ChallengeActivity activity, Challenge unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Challenge challenge = au.b();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.a(true);
            activity.challengeController.accept(challenge);
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            activity.a(true);
            activity.challengeController.reject(challenge);
        }
    }
}

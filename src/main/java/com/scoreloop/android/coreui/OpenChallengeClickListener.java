/*
 * Puts the tapped row's challenge into Selection and then opens dialog 10, whose
 * ChallengeConfirmListener accepts or rejects it.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.scoreloop.client.android.core.model.Challenge;

import java.util.Map;

// A tapped open challenge: asks to accept or reject it (dialog 10).
final class OpenChallengeClickListener implements AdapterView.OnItemClickListener {
    private final ChallengeActivity activity;

    OpenChallengeClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are the maps ChallengesObserver builds; the challenge is stored under a key that no
        // column shows.
        Selection.setChallenge((Challenge) ((Map<?, ?>) parent.getItemAtPosition(position)).get("challenge"));
        activity.showDialog(10);
    }
}

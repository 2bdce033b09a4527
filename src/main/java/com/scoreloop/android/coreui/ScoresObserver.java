/*
 * On a score answer it enables the controls, marks the screen for refresh, and rebinds the list
 * with a new ScoreAdapter over the controller's scores. On failure it enables the controls and
 * shows the error.
 */
package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import java.util.List;

// Answers of the score requests of the high-score screen.
final class ScoresObserver implements Observer {
    private final HighscoreActivity activity;

    ScoresObserver(HighscoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        activity.showProgress(false);
        HighscoreActivity.setControlsDisabled(activity, false);
        HighscoreActivity.markNeedsRefresh(activity);
        List<Score> scores = activity.scoreController.getScores();
        activity.scoreList.setAdapter(new ScoreAdapter(activity, activity, scores));
        // Only a ME request scrolls. The player's row is found by comparing users by reference,
        // and the list is moved to that row.
        if (activity.scope == RequestScope.ME) {
            for (int row = 0; row < scores.size(); row++) {
                if (scores.get(row).getUser() == Session.getCurrent().getUser()) {
                    activity.scoreList.setSelection(row);
                }
            }
        }
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        HighscoreActivity.setControlsDisabled(activity, false);
        HighscoreActivity.showRequestError(activity);
    }
}

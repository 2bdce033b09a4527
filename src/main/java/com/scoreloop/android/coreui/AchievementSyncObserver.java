/*
 * Keeps the sync state on the activity: syncing marks a pass in progress, and counter counts the
 * submits answered in that pass.
 */
package com.scoreloop.android.coreui;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;

// Answers of the sync: the log-in starts it, and each submitted achievement sends the next one; when
// none is left, the screen reloads.
final class AchievementSyncObserver implements Observer {
    private final AchievementsActivity activity;

    AchievementSyncObserver(AchievementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        // The log-in answer starts a fresh pass from 0; every other success is a submit answer, so
        // counter moves past it.
        if (controller instanceof com.scoreloop.client.android.core.controller.UserController) {
            activity.syncing = true;
            activity.counter = 0;
        } else {
            activity.counter++;
        }
        if (!AchievementsActivity.submitNextAchievement(activity)) {
            activity.syncing = false;
            activity.showProgress(false);
            activity.reload();
        }
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        // A failure at any step ends the pass with syncing cleared, so the next log-in starts
        // counting from 0 again.
        activity.syncing = false;
        activity.showProgress(false);
        activity.showError(R.string.sl_error_request);
    }
}

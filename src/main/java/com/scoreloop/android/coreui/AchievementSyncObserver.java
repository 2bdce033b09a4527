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
        if (controller instanceof com.scoreloop.client.android.core.controller.UserController) {
            activity.syncing = true;
            activity.counter = 0;
        } else {
            activity.counter++;
        }
        if (!AchievementsActivity.access$4000(activity)) {
            activity.syncing = false;
            activity.a(false);
            activity.a();
        }
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        activity.syncing = false;
        activity.a(false);
        activity.a(R.string.sl_error_request);
    }
}

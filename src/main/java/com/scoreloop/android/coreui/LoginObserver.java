/*
 * On success it shows the logged-in user's name and hands over to onUserReady. On failure it
 * reports the error and enables the controls again, so the user can try again.
 */
package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.Session;

// Answer of the high-score screen's log-in request.
final class LoginObserver implements Observer {
    private final HighscoreActivity activity;

    LoginObserver(HighscoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        // Once the log-in has answered, the current session holds the user whose login is shown.
        activity.loginView.setText(Session.getCurrent().getUser().getLogin());
        activity.onUserReady();
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        HighscoreActivity.showRequestError(activity);
        HighscoreActivity.setControlsDisabled(activity, false);
    }
}

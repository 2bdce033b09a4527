/*
 * Serves two kinds of answers, told apart by the activity's mode. In friends mode it fills the
 * friends list and then calls reload. In any other mode it shows the profile details and enables
 * the inputs.
 */
package com.scoreloop.android.coreui;

import android.widget.ArrayAdapter;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.User;

// Answers of the profile screen's user requests: the friends list, then the user's details, and a save.
final class ProfileUserObserver implements Observer {
    private final ProfileActivity activity;

    ProfileUserObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        if (activity.mode == ProfileActivity.MODE_FRIENDS) {
            // The friends come from the controller's current list, which loadUserAndFriends has
            // just filled.
            activity.friendsList.setAdapter(new ArrayAdapter<User>(activity, R.layout.sl_list_row,
                    activity.friendsController.getFriends()));
            activity.reload();
        } else {
            activity.showProgress(false);
            activity.refreshProfileViews();
            ProfileActivity.enableInputs(activity);
        }
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        // Both modes restore the screen and show the request error; only friends mode also
        // disables the actions.
        ProfileActivity.restoreAfterError(activity, R.string.sl_error_request);
        if (activity.mode == ProfileActivity.MODE_FRIENDS) {
            // Without the user, there is nothing to save.
            ProfileActivity.disableActions(activity);
        }
    }
}

/*
 * Takes the outcome of a user search for ProfileActivity and updates its progress indicator,
 * results list and status text. On success the found users are read from the activity's
 * searchController, not from the controller argument, and shown one per sl_list_row row. On
 * failure the progress indicator is hidden and the request error string is shown.
 */
package com.scoreloop.android.coreui;

import android.widget.ArrayAdapter;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

// Answers of the profile screen's user search.
final class UserSearchObserver implements Observer {
    private final ProfileActivity activity;

    UserSearchObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        activity.showProgress(false);
        List<User> users = activity.searchController.getUsers();
        activity.resultsList.setAdapter(new ArrayAdapter<User>(activity, R.layout.sl_list_row, users));
        ProfileActivity.showResultsError(activity, users.isEmpty() ? R.string.sl_found_no_user : R.string.sl_found_users);
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        activity.showProgress(false);
        ProfileActivity.showResultsError(activity, R.string.sl_error_request);
    }
}

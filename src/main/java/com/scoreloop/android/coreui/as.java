package com.scoreloop.android.coreui;

import android.widget.ArrayAdapter;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.a.Controller;
import com.scoreloop.client.android.core.a.Observer;
import com.scoreloop.client.android.core.b.ad;

import java.util.List;

// Answers of the profile screen's user search.
final class as implements Observer {
    private final ProfileActivity activity;

    as(ProfileActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        activity.a(false);
        List<ad> users = activity.searchController.getUsers();
        activity.resultsList.setAdapter(new ArrayAdapter<ad>(activity, R.layout.sl_list_row, users));
        ProfileActivity.showResultsError(activity, users.isEmpty() ? R.string.sl_found_no_user : R.string.sl_found_users);
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        activity.a(false);
        ProfileActivity.showResultsError(activity, R.string.sl_error_request);
    }
}

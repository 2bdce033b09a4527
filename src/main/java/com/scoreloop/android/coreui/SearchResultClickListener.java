/*
 * Stores the tapped search result in Selection before the dialog opens, because
 * AddFriendDialogListener reads the picked user from there.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.scoreloop.client.android.core.model.User;

// A tapped search result: offers to add or challenge the user (dialog 12).
final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    private final ProfileActivity activity;

    SearchResultClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The search list's items are User objects, so the cast gives the user to add or
        // challenge.
        Selection.setPickedUser((User) parent.getItemAtPosition(position));
        activity.showDialog(ProfileActivity.DIALOG_ADD_FRIEND);
    }
}

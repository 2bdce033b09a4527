/*
 * Stores the tapped friend in Selection before the dialog opens, because
 * RemoveFriendDialogListener reads the picked user from there and not from the list.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.scoreloop.client.android.core.model.User;

// A tapped friend: offers to remove or challenge the friend (dialog 13).
final class FriendClickListener implements AdapterView.OnItemClickListener {
    private final ProfileActivity activity;

    FriendClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The friends list's items are User objects, as the friends ArrayAdapter holds them.
        Selection.setPickedUser((User) parent.getItemAtPosition(position));
        activity.showDialog(ProfileActivity.DIALOG_REMOVE_FRIEND);
    }
}

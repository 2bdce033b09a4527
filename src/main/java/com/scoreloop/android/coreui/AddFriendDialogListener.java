/*
 * Acts on the user picked in the search list, which is kept in the shared Selection. It either
 * adds that user as a friend or hands the user to Selection.challenge.
 */
package com.scoreloop.android.coreui;

import android.content.DialogInterface;

// Buttons of dialog 12: add the picked user as a friend, or challenge the user.
final class AddFriendDialogListener implements DialogInterface.OnClickListener {
    private final ProfileActivity activity;

    AddFriendDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.friendsController.addFriend(Selection.getPickedUser());
            // The answer refills the friends list.
            activity.mode = ProfileActivity.MODE_FRIENDS;
            // mode is set before this request, because ProfileUserObserver reads mode when the
            // answer arrives.
            activity.friendsController.loadUserAndFriends();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            Selection.challenge(activity, Selection.getPickedUser());
        }
    }
}

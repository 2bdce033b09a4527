/*
 * Acts on the friend picked in the friends list, which is kept in the shared Selection. It either
 * removes that friend or hands them to Selection.challenge.
 */
package com.scoreloop.android.coreui;

import android.content.DialogInterface;

// Buttons of dialog 13: remove the picked friend, or challenge the friend.
final class RemoveFriendDialogListener implements DialogInterface.OnClickListener {
    private final ProfileActivity activity;

    RemoveFriendDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.friendsController.removeFriend(Selection.getPickedUser());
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

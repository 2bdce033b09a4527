/*
 * Shares one challenge and one picked user between the Scoreloop screens through static fields, so
 * a value set on one screen is read on the next. A value lasts until it is overwritten.
 */
package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.User;

// Holds the challenge the screens act on, and the user picked in a profile list.
final class Selection {
    private static Challenge challenge;
    private static User user;

    static Challenge getChallenge() {
        return challenge;
    }

    static void setChallenge(Challenge current) {
        challenge = current;
    }

    static User getPickedUser() {
        return user;
    }

    static void setPickedUser(User picked) {
        user = picked;
    }

    // The direct challenge made by challenge() while it is not posted yet, else null.
    static Challenge pending() {
        com.scoreloop.client.android.core.model.Session session = com.scoreloop.client.android.core.model.Session.getCurrent();
        // A challenge is pending only if it names a contestant, was made by the session user, and
        // is not yet in the session's challenges. An open challenge, or one already posted, gives
        // null.
        return challenge != null && challenge.getContestant() != null && challenge.getContender() == session.getUser()
                && !session.getChallenges().contains(challenge) ? challenge : null;
    }

    // Makes a challenge of the session user against the given user the current one and opens the
    // challenge screen, whose new-challenge dialog posts it with the chosen stake and mode.
    static void challenge(ScoreloopActivity activity, User opponent) {
        // The session user is the contender and the opponent is the contestant, which is the shape
        // pending() looks for.
        challenge = new Challenge(com.scoreloop.client.android.core.model.Session.getCurrent().getUser(), opponent);
        android.content.Intent intent = new android.content.Intent(activity, ChallengeActivity.class);
        // A challenge screen below (the "direct" choice came from there) comes back to the top.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}

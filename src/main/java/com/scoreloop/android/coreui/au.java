package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.b.ad;
import com.scoreloop.client.android.core.b.i;

// Holds the challenge the screens act on, and the user picked in a profile list.
final class au {
    private static i challenge;
    private static ad user;

    static i b() {
        return challenge;
    }

    static void a(i current) {
        challenge = current;
    }

    static ad a() {
        return user;
    }

    static void a(ad picked) {
        user = picked;
    }

    // The direct challenge made by challenge() while it is not posted yet, else null.
    static i pending() {
        com.scoreloop.client.android.core.b.x store = com.scoreloop.client.android.core.b.x.a();
        return challenge != null && challenge.getContestant() != null && challenge.a() == store.h()
                && !store.getChallenges().contains(challenge) ? challenge : null;
    }

    // Makes a challenge of the session user against the given user the current one and opens the
    // challenge screen, whose new-challenge dialog posts it with the chosen stake and mode.
    static void challenge(g activity, ad opponent) {
        challenge = new i(com.scoreloop.client.android.core.b.x.a().h(), opponent);
        android.content.Intent intent = new android.content.Intent(activity, ChallengeActivity.class);
        // A challenge screen below (the "direct" choice came from there) comes back to the top.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}

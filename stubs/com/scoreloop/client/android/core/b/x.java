// Stand-in for the Scoreloop client SDK's session (outside code; the Scoreloop game server no longer exists).
// It holds the whole service in memory: the session user with balance and friends, the other users,
// scores, challenges and achievements. Controllers in core.a answer requests from this data.
package com.scoreloop.client.android.core.b;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class x {
    private static x session = new x();

    private final ad user = new ad("player", null);
    private q balance = new q(BigDecimal.ZERO);
    private boolean authenticated;
    private final String currencyUrl = "http://localhost/scoreloop/currency";
    private final List<ad> users = new ArrayList<ad>();
    private final List<ad> friends = new ArrayList<ad>();
    private final List<t> scores = new ArrayList<t>();
    private final List<i> challenges = new ArrayList<i>();
    private final List<a> achievements = new ArrayList<a>();

    public static x a() {
        return session;
    }

    // Starts a fresh service with no data.
    public static x reset() {
        session = new x();
        return session;
    }

    // The session user's balance.
    public q b() {
        return balance;
    }

    public void setBalance(q balance) {
        this.balance = balance;
    }

    // The session user.
    public ad h() {
        return user;
    }

    // The page where the user gets more currency.
    public String i() {
        return currencyUrl;
    }

    // True once a user request has logged the session in.
    public boolean j() {
        return authenticated;
    }

    public void logIn() {
        authenticated = true;
    }

    // The other users of the service.
    public List<ad> getUsers() {
        return users;
    }

    public List<ad> getFriends() {
        return friends;
    }

    public List<t> getScores() {
        return scores;
    }

    public List<i> getChallenges() {
        return challenges;
    }

    public List<a> getAchievements() {
        return achievements;
    }
}

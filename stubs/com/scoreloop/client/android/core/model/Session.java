// Stand-in for the Scoreloop client SDK's session (outside code; the Scoreloop game server no longer exists).
// It holds the whole service in memory: the session user with balance and friends, the other users,
// scores, challenges and achievements. Controllers in core.controller answer requests from this data.
package com.scoreloop.client.android.core.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class Session {
    private static Session session = new Session();

    private final User user = new User("player", null);
    private Money balance = new Money(BigDecimal.ZERO);
    private boolean authenticated;
    private final String currencyUrl = "http://localhost/scoreloop/currency";
    private final List<User> users = new ArrayList<User>();
    private final List<User> friends = new ArrayList<User>();
    private final List<Score> scores = new ArrayList<Score>();
    private final List<Challenge> challenges = new ArrayList<Challenge>();
    private final List<Achievement> achievements = new ArrayList<Achievement>();

    public static Session getCurrent() {
        return session;
    }

    // Starts a fresh service with no data.
    public static Session reset() {
        session = new Session();
        return session;
    }

    // The session user's balance.
    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }

    // The session user.
    public User getUser() {
        return user;
    }

    // The page where the user gets more currency.
    public String getCurrencyUrl() {
        return currencyUrl;
    }

    // True once a user request has logged the session in.
    public boolean isAuthenticated() {
        return authenticated;
    }

    public void logIn() {
        authenticated = true;
    }

    // The other users of the service.
    public List<User> getUsers() {
        return users;
    }

    public List<User> getFriends() {
        return friends;
    }

    public List<Score> getScores() {
        return scores;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }
}

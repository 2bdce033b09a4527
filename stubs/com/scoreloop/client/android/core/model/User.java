// Stand-in for the Scoreloop client SDK's user (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

/**
 * Win and loss counts are plain fields filled only by setRecord, never loaded from a server.
 */
public final class User {
    private String login;
    private String email;
    private String country;
    private int wins;
    private int losses;

    public User(String login, String email) {
        this.login = login;
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRecord(int wins, int losses) {
        this.wins = wins;
        this.losses = losses;
    }

    // Challenge statistics.
    public Stats getStats() {
        return new Stats(wins, losses);
    }

    @Override
    public String toString() {
        return login;
    }
}

// Stand-in for the Scoreloop client SDK's user (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

public final class ad {
    private String login;
    private String email;
    private String country;
    private int wins;
    private int losses;

    public ad(String login, String email) {
        this.login = login;
        this.email = email;
    }

    // Login.
    public String i() {
        return login;
    }

    public void d(String login) {
        this.login = login;
    }

    // Email.
    public String h() {
        return email;
    }

    public void c(String email) {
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
    public Stats d() {
        return new Stats(wins, losses);
    }

    @Override
    public String toString() {
        return login;
    }
}

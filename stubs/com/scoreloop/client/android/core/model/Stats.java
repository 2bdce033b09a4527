// Stand-in for the Scoreloop client SDK's user statistics (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

public final class Stats {
    private final int wins;
    private final int losses;

    Stats(int wins, int losses) {
        this.wins = wins;
        this.losses = losses;
    }

    // Share of challenges won, 0 to 1.
    public Double getWinRatio() {
        return Double.valueOf(wins + losses == 0 ? 0 : (double) wins / (wins + losses));
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }
}

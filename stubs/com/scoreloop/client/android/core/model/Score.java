// Stand-in for the Scoreloop client SDK's score (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

public final class Score {
    private Double result;
    private User user;
    private int mode;
    private int rank;
    private long time = System.currentTimeMillis();

    public Score(Double result) {
        this.result = result;
    }

    public Score(User user, int mode, Double result) {
        this.user = user;
        this.mode = mode;
        this.result = result;
    }

    public void setResult(Double result) {
        this.result = result;
    }

    public Double getResult() {
        return result;
    }

    public User getUser() {
        return user;
    }

    public int getMode() {
        return mode;
    }

    // 1-based place in the list it was loaded into; 0 when not loaded from the service.
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

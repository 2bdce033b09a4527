// Stand-in for the Scoreloop client SDK's score (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

public final class t {
    private Double result;
    private ad user;
    private int mode;
    private int rank;
    private long time = System.currentTimeMillis();

    public t(Double result) {
        this.result = result;
    }

    public t(ad user, int mode, Double result) {
        this.user = user;
        this.mode = mode;
        this.result = result;
    }

    public void a(Double result) {
        this.result = result;
    }

    public Double getResult() {
        return result;
    }

    public ad getUser() {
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

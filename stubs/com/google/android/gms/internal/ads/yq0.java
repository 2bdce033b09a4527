// Stand-in for the Play Games leaderboards call "submit score" (outside code).
package com.google.android.gms.internal.ads;

public class yq0 {
    public final String leaderboardId;
    public final long score;

    public yq0(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}

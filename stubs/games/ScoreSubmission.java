// Stand-in for the Play Games leaderboards call "submit score" (outside code).
package games;

public class ScoreSubmission {
    public final String leaderboardId;
    public final long score;

    public ScoreSubmission(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}

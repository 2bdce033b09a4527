// Stand-in for the Play Games leaderboards and achievements clients (LeaderboardsClient / AchievementsClient, outside
// code). Nothing leaves the device: submitted scores and achievement progress are kept in the static fields below,
// where a test can read them. Calls fail while the player is not signed in.
package games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tasks.Task;

public class GamesClient {
    /** Intent actions of the screens the Play Games app would show. */
    public static final String SHOW_LEADERBOARDS = "playgames.SHOW_LEADERBOARDS";
    public static final String SHOW_ACHIEVEMENTS = "playgames.SHOW_ACHIEVEMENTS";

    /** Best submitted score per leaderboard id. */
    public static final Map<String, Long> scores = new HashMap<>();
    /** Steps per achievement id (increments add up; set-steps never lowers). */
    public static final Map<String, Integer> achievementSteps = new HashMap<>();
    /** Unlocked achievement ids. */
    public static final Set<String> unlocked = new HashSet<>();

    /** The client that runs the calls (this one). */
    public final Object delegate = this;

    public GamesClient(int kind, GamesAuthClient client) {
    }

    /** Runs one call; the returned task is already complete, and failed when not signed in. */
    public Task execute(Object call) {
        // Calls finish at once here, in a complete task; real Play Games calls finish later, once
        // the service answers.
        if (!GamesSdk.signedIn) {
            return new Task(false, null);
        }
        if (call == ShowScreenCall.ALL_LEADERBOARDS) {
            return new Task(true, new Intent(SHOW_LEADERBOARDS));
        }
        if (call == ShowScreenCall.ACHIEVEMENTS) {
            return new Task(true, new Intent(SHOW_ACHIEVEMENTS));
        }
        synchronized (GamesClient.class) {
            if (call instanceof ScoreSubmission) {
                ScoreSubmission submit = (ScoreSubmission) call;
                scores.merge(submit.leaderboardId, submit.score, Math::max);
            } else if (call instanceof AchievementUpdate) {
                AchievementUpdate update = (AchievementUpdate) call;
                achievementSteps.merge(update.achievementId, update.steps, update.kind == 0 ? Integer::sum : Math::max);
            } else if (call instanceof AchievementUnlock) {
                unlocked.add(((AchievementUnlock) call).achievementId);
            } else {
                throw new IllegalArgumentException("Unknown Play Games call: " + call);
            }
        }
        return new Task(true, null);
    }
}

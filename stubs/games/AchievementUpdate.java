// Stand-in for the Play Games achievements call "increment" (kind 0) or "set steps" (kind 1) (outside code).
package games;

public class AchievementUpdate {
    public final int steps;
    public final int kind;
    public final String achievementId;

    public AchievementUpdate(int steps, int kind, String achievementId) {
        this.steps = steps;
        this.kind = kind;
        this.achievementId = achievementId;
    }
}

// Stand-in for the Play Games achievements call "unlock" (outside code).
package games;

public class AchievementUnlock {
    public final String achievementId;

    public AchievementUnlock(String achievementId) {
        this.achievementId = achievementId;
    }
}

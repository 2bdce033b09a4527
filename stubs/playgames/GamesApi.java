// Stand-in for the Play Games entry point that hands out the achievements client (PlayGames.getAchievementsClient, outside code).
package playgames;

import gfx.QuadBuffers;

public class GamesApi {
    private static QuadBuffers achievements;

    public static synchronized QuadBuffers get() {
        if (achievements == null) {
            achievements = new QuadBuffers(0, null);
        }
        return achievements;
    }
}

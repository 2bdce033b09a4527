// Stand-in for the Play Games entry point that hands out the achievements client (PlayGames.getAchievementsClient, outside code).
package playgames;

import games.GamesClient;

public class GamesApi {
    private static GamesClient achievements;

    public static synchronized GamesClient get() {
        if (achievements == null) {
            achievements = new GamesClient(0, null);
        }
        return achievements;
    }
}

// Stand-in for the Play Games entry point that hands out the sign-in client (PlayGames.getGamesSignInClient, outside code).
package games;

import android.app.Application;

public class GamesServices {
    private static GamesAuthClient client;

    /** The sign-in client of this application. */
    public static synchronized GamesAuthClient get(Application application) {
        if (client == null || client.api != application) {
            client = new GamesAuthClient(application);
        }
        return client;
    }
}

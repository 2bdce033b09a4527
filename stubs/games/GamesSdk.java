// Stand-in for the Play Games SDK entry point (PlayGamesSdk, outside code).
package games;

import android.app.Application;
import android.content.Context;

public class GamesSdk {
    /** Test switch: whether the player is signed in to Play Games. Default false. */
    public static boolean signedIn;

    public static Application application;

    public static void initialize(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}

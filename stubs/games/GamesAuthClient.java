// Stand-in for the Play Games sign-in client (GamesSignInClient, outside code). Nothing leaves the device: the answer
// is the games.GamesSdk.signedIn switch.
package games;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import tasks.PendingTask;
import tasks.TaskToken;

public class GamesAuthClient {
    public final AtomicReference<TaskToken> tokenHolder = new AtomicReference<>(new TaskToken());
    /** The application the client is bound to. */
    public final Object api;

    GamesAuthClient(Application application) {
        this.api = application;
    }

    /** Is-authenticated check: a completed task whose AuthenticationResult says whether the player is signed in. */
    public static PendingTask checkAuthentication(Object api, TaskToken token) {
        return new PendingTask(true, new AuthenticationResult(GamesSdk.signedIn));
    }
}

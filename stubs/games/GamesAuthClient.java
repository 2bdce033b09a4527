// Stand-in for the Play Games sign-in client (GamesSignInClient, outside code). Nothing leaves the device: the answer
// is the games.GamesSdk.signedIn switch.
package games;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import tasks.Task;
import tasks.TaskToken;

public class GamesAuthClient {
    public final AtomicReference<TaskToken> tokenHolder = new AtomicReference<>(new TaskToken());
    /** The application the client is bound to. */
    public final Object api;

    GamesAuthClient(Application application) {
        this.api = application;
    }

    /** Is-authenticated check: a completed task whose AuthenticationResult says whether the player is signed in. */
    public static Task checkAuthentication(Object api, TaskToken token) {
        return new Task(true, new AuthenticationResult(GamesSdk.signedIn));
    }
}

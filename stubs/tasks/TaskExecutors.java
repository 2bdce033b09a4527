// Stand-in for the Play services task executors (TaskExecutors, outside code).
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    /** Posts to the main thread. */
    public static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
}

// Stand-in for a Play services task listener registration (outside code): a complete listener (k4.b_2), or a
// success listener (k4.d_2) that only hears successful tasks, with the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public class SuccessListenerEntry {
    private final Executor executor;
    private final k4.b_2 completeListener;
    private final k4.d_2 successListener;

    public SuccessListenerEntry(Executor executor, k4.b_2 listener) {
        this.executor = executor;
        this.completeListener = listener;
        this.successListener = null;
    }

    public SuccessListenerEntry(Executor executor, k4.d_2 listener) {
        this.executor = executor;
        this.completeListener = null;
        this.successListener = listener;
    }

    void dispatch(PendingTask task) {
        if (completeListener != null) {
            executor.execute(() -> completeListener.h(task));
        } else if (task.f()) {
            executor.execute(() -> successListener.e(task.d()));
        }
    }
}

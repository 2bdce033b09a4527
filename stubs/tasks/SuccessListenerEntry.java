// Stand-in for a Play services task listener registration (outside code): a complete listener, or a success
// listener that only hears successful tasks, with the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public class SuccessListenerEntry {
    private final Executor executor;
    private final OnCompleteListener completeListener;
    private final OnSuccessListener successListener;

    public SuccessListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.completeListener = listener;
        this.successListener = null;
    }

    public SuccessListenerEntry(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.completeListener = null;
        this.successListener = listener;
    }

    void dispatch(Task task) {
        if (completeListener != null) {
            executor.execute(() -> completeListener.onComplete(task));
        } else if (task.isSuccessful()) {
            executor.execute(() -> successListener.onSuccess(task.getResult()));
        }
    }
}

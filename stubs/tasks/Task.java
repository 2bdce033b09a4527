// Stand-in for the Play services task (Task, outside code). Stand-in tasks are complete when made.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final boolean successful;
    private final Object result;

    public final List<SuccessListenerEntry> listeners = new ArrayList<>();

    public Task(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Gives the result even for a failed task, where Play services' getResult throws
     * RuntimeExecutionException.
     */
    public Object getResult() {
        return result;
    }

    /** Hands the task to each added listener on its executor, once. */
    public void notifyListeners() {
        List<SuccessListenerEntry> entries = new ArrayList<>(listeners);
        listeners.clear();
        for (SuccessListenerEntry entry : entries) {
            entry.dispatch(this);
        }
    }
}

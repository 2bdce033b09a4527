// Stand-in for the Play services task (Task, outside code); also seen as its base k4.m_2. Stand-in tasks are complete when made.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class PendingTask extends k4.m_2 {
    private final boolean successful;
    private final Object result;

    public final List<SuccessListenerEntry> listeners = new ArrayList<>();

    public PendingTask(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    @Override
    public boolean f() {
        return successful;
    }

    @Override
    public Object d() {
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

// Stand-in for the Play services task type (Task, outside code) as the complete listener sees it; tasks.PendingTask is the task.
package tasks;

public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();
}

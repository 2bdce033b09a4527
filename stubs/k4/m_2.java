// Stand-in for the Play services task type (Task, outside code) as the complete listener sees it; tasks.PendingTask is the task.
package k4;

public abstract class m_2 {
    /** Is successful. */
    public abstract boolean f();

    /** The result. */
    public abstract Object d();
}

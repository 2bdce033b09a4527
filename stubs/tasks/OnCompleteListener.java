// Stand-in for the Play services task complete listener (OnCompleteListener, outside code).
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}

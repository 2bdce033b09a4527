// Stand-in for the Play services task success listener (OnSuccessListener, outside code).
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}

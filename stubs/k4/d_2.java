// Stand-in for the Play services task success listener (OnSuccessListener, outside code).
package k4;

public interface d_2 {
    void e(Object result);
}

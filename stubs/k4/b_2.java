// Stand-in for the Play services task complete listener (OnCompleteListener, outside code).
package k4;

public interface b_2 {
    void h(m_2 task);
}

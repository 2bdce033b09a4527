// Stand-in for the User Messaging Platform form-load failure listener (outside code): passes the error on.
package e3;

public class i_2 {
    private final l4.a_2 listener;
    /** Form-building part: unused in the stand-in. */
    public Object i;

    public i_2(l4.a_2 listener) {
        this.listener = listener;
    }

    public void e(c1.a_2 error) {
        listener.a(error);
    }
}

// Stand-in for the User Messaging Platform failure listener (outside code): the stand-in's requests never fail,
// so it is never called.
package u1;

public class f implements l4.b_2 {
    public f(int kind, Object target) {
    }

    @Override
    public void a(c1.a_2 error) {
    }
}

// Stand-in for the User Messaging Platform failure listener (outside code): a failed retry request ends the retry.
package u1;

public class f implements l4.b_2 {
    private final Object target;

    public f(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void a(c1.a_2 error) {
        if (target instanceof consent.ConsentStore) {
            ((consent.ConsentStore) target).c(false);
        }
    }
}

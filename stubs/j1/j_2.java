// Stand-in for the User Messaging Platform retry-request success listener (outside code): ends the retry.
package j1;

public class j_2 implements l4.c_2 {
    private final f4.r0_2 store;

    public j_2(int kind, f4.r0_2 store) {
        this.store = store;
    }

    @Override
    public void m() {
        store.c(false);
    }
}

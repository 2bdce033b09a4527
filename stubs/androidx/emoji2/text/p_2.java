// Stand-in for the User Messaging Platform task that reports a privacy-options form error code to its listener (outside code).
package androidx.emoji2.text;

public class p_2 implements Runnable {
    private final l4.a_2 listener;
    private final int code;

    public p_2(l4.a_2 listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.a(new c1.a_2(code, "Privacy options form error " + code + "."));
    }
}

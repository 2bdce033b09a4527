// Stand-in for the Google Mobile Ads wrapper that carries a full-screen content callback across the SDK boundary (outside code).
package j2;

public class t_2 {
    public final c2.l_2 callback;

    public t_2(c2.l_2 callback) {
        this.callback = callback;
    }
}

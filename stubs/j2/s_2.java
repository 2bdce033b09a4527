// Stand-in for the Google Mobile Ads flag registry (outside code): each flag answers its default value.
package j2;

import com.google.android.gms.internal.ads.pi;

public class s_2 {
    public static final s_2 d = new s_2();

    public final Flags c = new Flags();

    public static class Flags {
        public Object a(Object flag) {
            return ((pi) flag).s();
        }
    }
}

// Stand-in for the User Messaging Platform component (outside code): one per process, with providers of the
// consent information (o) and of the consent-form loader (m). It is also the request client (consent.ConsentClient).
package f4;

import android.content.Context;

public class c_2 extends consent.ConsentClient {
    private static c_2 instance;

    /** Provider of the form loader. */
    public final Object m;
    /** Provider of the consent information. */
    public final Object o;
    /** Form-building parts: the stand-in has no forms, so these stay empty. */
    public Object j;
    public Object l;
    public Object n;
    public Object p;

    private c_2() {
        k_2 formLoader = new k_2(new m0_2(null), executor);
        m = new m0_2(formLoader);
        o = new m0_2(new r0_2(this, formLoader));
    }

    public static synchronized c_2 c(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }
}

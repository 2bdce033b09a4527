// Stand-in for the User Messaging Platform consent-form loader (outside code). No form is ever available here:
// the form factory (c) and the loaded form (d) stay empty.
package f4;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class k_2 {
    public final m0_2 a;
    public final Executor b;
    public final AtomicReference<l_2> c = new AtomicReference<>();
    public final AtomicReference<j_2> d = new AtomicReference<>();

    public k_2(m0_2 a, Executor b) {
        this.a = a;
        this.b = b;
    }
}

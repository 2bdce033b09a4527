// Stand-in for the User Messaging Platform consent form (outside code).
package f4;

import android.app.Activity;

public class j_2 {
    /** Show: there is nothing to show, so the form is dismissed at once (posted). */
    public void a(Activity activity, l4.a_2 dismissed) {
        z_2.a.post(() -> dismissed.a(null));
    }

    /** Load: no form can be built here. */
    public void b(k0.a_2 loaded, e3.i_2 failed) {
        failed.e(new q0_2("No available form can be built.", 3).a());
    }
}

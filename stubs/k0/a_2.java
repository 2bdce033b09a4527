// Stand-in for the User Messaging Platform form-loaded listener (outside code); no form loads in the stand-in.
package k0;

import android.app.Activity;

public class a_2 {
    public a_2(Activity activity, int kind, l4.a_2 dismissed) {
    }
}

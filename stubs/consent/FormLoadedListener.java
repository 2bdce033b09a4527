// Stand-in for the User Messaging Platform form-loaded listener (outside code); no form loads in the stand-in.
package consent;

import android.app.Activity;

public class FormLoadedListener {
    public FormLoadedListener(Activity activity, int kind, OnConsentFormDismissedListener dismissed) {
    }
}

// Stand-in for the User Messaging Platform consent form (outside code).
package consent;

import android.app.Activity;

public class ConsentForm {
    /** There is nothing to show, so the form is dismissed at once (posted). */
    public void show(Activity activity, OnConsentFormDismissedListener dismissed) {
        MainThread.handler.post(() -> dismissed.onConsentFormDismissed(null));
    }

    /** No form can be built here. */
    public void load(FormLoadedListener loaded, FormLoadFailureListener failed) {
        failed.onFormLoadFailure(new ConsentError("No available form can be built.", 3).toFormError());
    }
}

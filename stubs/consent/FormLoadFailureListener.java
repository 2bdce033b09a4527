// Stand-in for the User Messaging Platform form-load failure listener (outside code): passes the error on.
package consent;

public class FormLoadFailureListener {
    private final OnConsentFormDismissedListener listener;
    /** Form-building part (a consent component): unused in the stand-in. */
    public Object component;

    public FormLoadFailureListener(OnConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    public void onFormLoadFailure(FormError error) {
        listener.onConsentFormDismissed(error);
    }
}

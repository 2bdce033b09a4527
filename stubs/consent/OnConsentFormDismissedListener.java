// Stand-in for the User Messaging Platform form-dismissed listener (OnConsentFormDismissedListener, outside code).
package consent;

public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
}

// Stand-in for the User Messaging Platform info-update failure listener (OnConsentInfoUpdateFailureListener, outside code).
package consent;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}

// Stand-in for the User Messaging Platform info-update success listener (OnConsentInfoUpdateSuccessListener, outside code).
package consent;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}

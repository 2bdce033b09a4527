// Stand-in for the User Messaging Platform failure listener (outside code): the stand-in's requests never fail,
// so it is never called.
package consent;

public class RetryFailureListener implements OnConsentInfoUpdateFailureListener {
    public RetryFailureListener(int kind, Object target) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }
}

// Stand-in for the User Messaging Platform retry-request success listener (outside code): ends the retry.
package consent;

public class RetrySuccessListener implements OnConsentInfoUpdateSuccessListener {
    private final ConsentInformation store;

    public RetrySuccessListener(int kind, ConsentInformation store) {
        this.store = store;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        store.setRetryRequestInProgress(false);
    }
}

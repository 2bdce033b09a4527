// Stand-in for the User Messaging Platform task that reports a privacy-options form error code to its listener (outside code).
package consent;

public class PrivacyOptionsErrorTask implements Runnable {
    private final OnConsentFormDismissedListener listener;
    private final int code;

    public PrivacyOptionsErrorTask(OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(code, "Privacy options form error " + code + "."));
    }
}

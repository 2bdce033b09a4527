// Stand-in for the User Messaging Platform info-update request (outside code): nothing is fetched; the request
// stores its parameters in the consent information and reports success on the main thread.
package consent;

import android.app.Activity;

public class ConsentInfoUpdateRequest implements Runnable {
    private final Activity activity;
    private final ConsentRequestParameters parameters;
    private final OnConsentInfoUpdateSuccessListener success;

    /**
     * The client and failure listener are dropped, so no failure is ever reported, unlike the User
     * Messaging Platform.
     */
    public ConsentInfoUpdateRequest(ConsentComponent client, Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        this.activity = activity;
        this.parameters = parameters;
        this.success = success;
    }

    @Override
    public void run() {
        ConsentInformation.get(activity).lastParameters = parameters;
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}

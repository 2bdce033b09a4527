// Stand-in for the User Messaging Platform consent information (ConsentInformation, outside code).
// No server is asked: the consent status is the test switch below, and everything else follows from it.
package consent;

import android.content.Context;

public class ConsentInformation {
    /** Test switch: the consent status. 1 = not required (default), 2 = required, 3 = obtained. */
    public static int status = 1;

    public final Object lock = new Object();
    public boolean requestPending;
    public ConsentRequestParameters parameters;
    /** The component this information belongs to, which also runs its requests. */
    public final ConsentComponent component;
    public final ConsentFormLoader formLoader;
    public final Object retryLock = new Object();
    public boolean retryRequestInProgress;
    /** Parameters of the last request. */
    public ConsentRequestParameters lastParameters;

    public ConsentInformation(ConsentComponent component, ConsentFormLoader formLoader) {
        this.component = component;
        this.formLoader = formLoader;
    }

    /** The application's one consent information. */
    public static ConsentInformation get(Context context) {
        return (ConsentInformation) ((ValueProvider) ConsentComponent.get(context).informationProvider).get();
    }

    public boolean canRequestAds() {
        return status == 1 || status == 3;
    }

    public int getConsentStatus() {
        return status;
    }

    /** 1 = required (consent was obtained), 2 = not required. */
    public int getPrivacyOptionsRequirementStatus() {
        return status == 3 ? 1 : 2;
    }

    public void setRetryRequestInProgress(boolean retrying) {
        synchronized (retryLock) {
            retryRequestInProgress = retrying;
        }
    }

    /** Whether an info update was requested. */
    public boolean hasConsentInfoUpdateBeenCalled() {
        synchronized (lock) {
            return requestPending;
        }
    }

    public boolean isRetryRequestInProgress() {
        synchronized (retryLock) {
            return retryRequestInProgress;
        }
    }
}

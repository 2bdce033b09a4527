// Stand-in for the User Messaging Platform consent information (ConsentInformation, outside code); also seen as f4.r0_2.
// No server is asked: the consent status is the test switch below, and everything else follows from it.
package consent;

import android.content.Context;

public class ConsentStore {
    /** Test switch: the consent status. 1 = not required (default), 2 = required, 3 = obtained. */
    public static int status = 1;

    public final Object lock = new Object();
    public boolean requestPending;
    public androidx.emoji2.text.c_2 parameters;
    public final ConsentClient client;

    /** The component this information belongs to (the same object as {@link #client}). */
    public final f4.c_2 b;
    /** The consent-form loader. */
    public final f4.k_2 c;
    /** Retry lock. */
    public final Object e = new Object();
    /** Retry in progress. */
    public boolean g;
    /** Parameters of the last request. */
    public androidx.emoji2.text.c_2 h;

    public ConsentStore(f4.c_2 component, f4.k_2 formLoader) {
        this.client = component;
        this.b = component;
        this.c = formLoader;
    }

    /** The application's one consent information. */
    public static ConsentStore get(Context context) {
        return (ConsentStore) ((f4.m0_2) f4.c_2.c(context).o).a();
    }

    public boolean canRequestAds() {
        return status == 1 || status == 3;
    }

    public int getConsentStatus() {
        return status;
    }

    /** Same as {@link #canRequestAds()}. */
    public boolean a() {
        return canRequestAds();
    }

    /** Privacy-options requirement: 1 = required (consent was obtained), 2 = not required. */
    public int b() {
        return status == 3 ? 1 : 2;
    }

    /** Sets the retry-in-progress flag. */
    public void c(boolean retrying) {
        synchronized (e) {
            g = retrying;
        }
    }

    /** Whether an info update was requested. */
    public boolean d() {
        synchronized (lock) {
            return requestPending;
        }
    }

    /** Whether a retry is in progress. */
    public boolean e() {
        synchronized (e) {
            return g;
        }
    }
}

// Stand-in for the Google Mobile Ads interstitial service interface (outside code): holds the attached content callback.
package interstitial;

import android.os.RemoteException;

public class InterstitialService {
    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}

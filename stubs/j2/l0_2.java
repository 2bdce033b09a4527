// Stand-in for the Google Mobile Ads interstitial service interface (outside code): holds the attached content callback.
package j2;

import android.os.RemoteException;

public class l0_2 {
    public t_2 callback;

    public void l3(t_2 callback) throws RemoteException {
        this.callback = callback;
    }
}

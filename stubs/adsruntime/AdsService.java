// Stand-in for the Google Mobile Ads settings service behind MobileAds (outside code): it takes what it is given and does nothing with it.
package adsruntime;

import android.os.RemoteException;

public class AdsService {
    public void setStatusCallback(InitStatusCallback statusCallback) throws RemoteException {
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }
}

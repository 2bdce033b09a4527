// Stand-in for the Google Mobile Ads settings service behind MobileAds (outside code): it takes what it is given and does nothing with it.
package adsruntime;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.sn;

public class AdsService {
    public void w2(na0 statusCallback) throws RemoteException {
    }

    public void S(sn adapterCreator) throws RemoteException {
    }
}

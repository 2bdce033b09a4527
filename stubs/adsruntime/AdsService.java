// Stand-in for the Google Mobile Ads settings service behind MobileAds (outside code): it keeps what it is given.
package adsruntime;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.sn;

public class AdsService {
    private na0 statusCallback;
    private sn adapterCreator;

    public void w2(na0 statusCallback) throws RemoteException {
        this.statusCallback = statusCallback;
    }

    public void S(sn adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }
}

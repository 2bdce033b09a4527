/*
 * Wraps a binder so it can be passed around as an IInterface; asBinder hands back that same
 * binder.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {
    public final IBinder binder;

    public AppSetServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    // 将此对象作为一个IBinder返回
    public final IBinder asBinder() {
        return this.binder;
    }
}

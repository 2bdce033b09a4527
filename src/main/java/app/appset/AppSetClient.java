/*
 * Describes to the base client how to reach the app set service: the descriptor and start action
 * to bind with, the required feature list, a minimum version, and that an account is required.
 * Once a binder arrives, createServiceInterface turns it into an AppSetServiceProxy, or into null
 * when there is none.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import callbacks.ConnectedListener;
import callbacks.ConnectionFailedListener;
import client.BaseClient;
import common.ApiFeature;
import featuresets.AppSetFeatures;
import options.ClientOptions;

public final class AppSetClient extends BaseClient {
    @Override
    // 是否需要Google播放服务
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    // 最小apk版本
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    // 创建服务接口
    public final IInterface createServiceInterface(IBinder binder) {
        // 如果binder为null，则返回null
        if (binder == null) {
            return null;
        } else {
            // 查询本地接口
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            // 如果不是AppSetServiceProxy对象，则返回新的AppSetServiceProxy对象
            // 否则返回查询到的对象
            return (!(queryLocalInterface instanceof AppSetServiceProxy)) ? new AppSetServiceProxy(binder) : (AppSetServiceProxy) queryLocalInterface;
        }
    }

    @Override
    // 获取应用程序集所需的功能
    public final ApiFeature[] getRequiredFeatures() {
        return AppSetFeatures.FEATURES;
    }

    @Override
    // 获取服务描述符
    public final String getServiceDescriptor() {
        // Kept identical to the descriptor queried in createServiceInterface.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    // 用于绑定到 com.google.android.gms.appset.service.START 服务的要求操作
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    // 需要账户
    public final boolean requiresAccount() {
        return true;
    }

    public AppSetClient(Context context, Looper looper, int clientVersion, ClientOptions options, ConnectedListener connectedListener, ConnectionFailedListener connectionFailedListener, int connectionFlags) {
        super(context, looper, clientVersion, options, connectedListener, connectionFailedListener, connectionFlags);
    }
}

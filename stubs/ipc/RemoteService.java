// Stand-in for Play services' marker interface of binder proxies (com.google.android.gms), under
// the package the files use.
package ipc;

public interface RemoteService {
}

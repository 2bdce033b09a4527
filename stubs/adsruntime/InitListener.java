// Stand-in for the Google Mobile Ads initialisation-complete listener (OnInitializationCompleteListener, outside code).
package adsruntime;

public interface InitListener {
    void onInitialized();
}

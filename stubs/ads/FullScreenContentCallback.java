// Stand-in for the Google Mobile Ads full-screen content callback (FullScreenContentCallback, outside code).
package ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

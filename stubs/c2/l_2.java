// Stand-in for the Google Mobile Ads full-screen content callback (FullScreenContentCallback, outside code).
package c2;

public abstract class l_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

// Stand-in for the Google Mobile Ads interstitial load callback (InterstitialAdLoadCallback, outside code).
package o2;

public abstract class b_2 {
    /** Load failed. */
    public void b(c2.m_2 error) {
    }

    /** Loaded; the argument is the interstitial ad (an o2.a_2). */
    public void d(Object ad) {
    }
}

/*
 * Receives a consent form dismissal and ignores it, error included.
 */
package game;

import consent.FormError;
import consent.OnConsentFormDismissedListener;

public final class PrefsCallback implements OnConsentFormDismissedListener {
   public final void onConsentFormDismissed(FormError error) {
   }
}

package game;

import com.evvitix.radioball.MenuActivity;

import consent.FormError;
import consent.OnConsentFormDismissedListener;

public final class MenuResultHandler implements OnConsentFormDismissedListener
{
    public MenuResultHandler(MenuAuthCallback owner) {
        this.owner = owner;
    }
    @Override
    public final void onConsentFormDismissed(FormError perf) {
        MenuActivity menuActivity = this.owner.activity;
        // initAds runs only when the holder's canRequestAds() is true.
        // getPrivacyOptionsRequirementStatus() is called on it in every case, after initAds.
        if (menuActivity.consentManager.consentInformation.canRequestAds())
        {
            menuActivity.initAds();
        }
        menuActivity.consentManager.consentInformation.getPrivacyOptionsRequirementStatus();
    }
    public final MenuAuthCallback owner;
}

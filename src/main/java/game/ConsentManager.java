package game;

import android.content.Context;

import consent.ConsentStore;

/**
 * The app's consent helper: one shared holder of the application's consent information.
 */
public final class ConsentManager
{
    public static ConsentManager instance;

    public final ConsentStore consentStore;

    public ConsentManager(Context context)
    {
        this.consentStore = ConsentStore.get(context);
    }
}

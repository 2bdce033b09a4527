/*
 * Holds the consent information fetched from the Context given to the constructor. The static
 * instance field is not assigned here, so callers must store the shared holder themselves.
 */
package game;

import android.content.Context;

import consent.ConsentInformation;

/**
 * The app's consent helper: one shared holder of the application's consent information.
 */
public final class ConsentManager
{
    public static ConsentManager instance;

    public final ConsentInformation consentInformation;

    public ConsentManager(Context context)
    {
        this.consentInformation = ConsentInformation.get(context);
    }
}

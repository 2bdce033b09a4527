/*
 * Each failure builds a fresh MenuResultHandler around the one stored callback and hands it the
 * FormError; no other state is kept between calls.
 */
package listeners;

import consent.FormError;
import consent.OnConsentInfoUpdateFailureListener;

import game.MenuAuthCallback;
import game.MenuResultHandler;

/**
 * Failure listener of the consent-information request: the error goes to the same handler as a
 * finished consent form, so ads still start when an earlier consent allows them.
 */
public final class ErrorCallbackAdapter implements OnConsentInfoUpdateFailureListener
{
    public final MenuAuthCallback callback;

    public ErrorCallbackAdapter(MenuAuthCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error)
    {
        new MenuResultHandler(callback).onConsentFormDismissed(error);
    }
}

/*
 * Handles a successful consent-information update for the menu. If the consent information already
 * allows ad requests, it calls the MenuResultHandler's dismissal path directly with no error.
 * Otherwise it takes the consent form loader, builds a form from its factory and the consent
 * component's providers, and loads it. Success goes to a FormLoadedListener and failure to a
 * FormLoadFailureListener, and both wrap the same MenuResultHandler. Every path therefore ends in
 * that handler, which holds the callback given to the constructor.
 */
package game;

import com.evvitix.radioball.MenuActivity;

import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentFormBuilder;
import consent.ConsentFormFactory;
import consent.ConsentFormLoader;
import consent.ConsentInformation;
import consent.FormFactoryHolder;
import consent.FormLoadFailureListener;
import consent.FormLoadedListener;
import consent.FormLoaderFactory;
import consent.FormPart;
import consent.FormProvider;
import consent.MainThread;
import consent.OnConsentInfoUpdateSuccessListener;
import consent.RetryFailureListener;
import consent.ValueProvider;

public final class MenuLoadAction implements OnConsentInfoUpdateSuccessListener
{
    public MenuLoadAction(ConsentManager consentManager, MenuActivity menuActivity, MenuAuthCallback callback) {
        this.menuActivity = menuActivity;
        this.callback = callback;
    }
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // One handler is shared by the direct path and both form listeners, so every outcome
        // reaches the same callback.
        MenuResultHandler menuResultHandler = new MenuResultHandler(this.callback);
        MenuActivity menuActivity = this.menuActivity;

        if (((ConsentInformation)((ValueProvider)ConsentComponent.get(menuActivity).informationProvider).get()).canRequestAds()) {
            // null stands for no form error; no form is shown on this path.
            menuResultHandler.onConsentFormDismissed(null);
        } else {
            ConsentFormLoader form = (ConsentFormLoader)((ValueProvider)ConsentComponent.get(menuActivity).formLoaderProvider).get();

            MainThread.check();
            FormLoadedListener userInteractionListener = new FormLoadedListener(menuActivity, 3, menuResultHandler);

            FormLoadFailureListener failureListener = new FormLoadFailureListener(menuResultHandler);

            MainThread.check();

            ConsentFormFactory formFactory = form.formFactory.get();
            // Without a factory no form is built: the failure listener gets error code 3, and load
            // is never called.
            if (formFactory == null) {
                failureListener.onFormLoadFailure(new ConsentError("No available form can be built.", 3).toFormError());

            } else {
                FormLoadFailureListener consentInfo = (FormLoadFailureListener)form.a.get();

                ConsentComponent ucmPools = (ConsentComponent)consentInfo.component;

                // supplier is shared by both FormLoaderFactory instances and the FormProvider
                // below.
                ValueProvider supplier = ValueProvider.of(new RetryFailureListener(7, (FormFactoryHolder) ucmPools.j));

                FormFactoryHolder formHolder = new FormFactoryHolder(formFactory);

                ConsentFormBuilder formBuilder = new ConsentFormBuilder();
                FormLoaderFactory formLoader = new FormLoaderFactory((FormFactoryHolder) ucmPools.j, supplier, (ValueProvider) ucmPools.n, (FormPart) ucmPools.p, formBuilder, (ValueProvider) ucmPools.executor, 2);
                FormProvider formProvider = new FormProvider(supplier, 4, formLoader);
                ValueProvider formSupplier = ValueProvider.of(new FormLoaderFactory((FormFactoryHolder) ucmPools.j, (ValueProvider) ucmPools.l, supplier, (ValueProvider) ucmPools.executor, formHolder, formProvider, 1));
                boolean builderUnset;
                // The builder's formProvider may be set only once; if it is already set,
                // IllegalStateException is thrown.
                if (formBuilder.formProvider == null) {
                    builderUnset = true;
                } else {
                    builderUnset = false;
                }

                if (builderUnset) {
                    formBuilder.formProvider = formSupplier;
                } else {
                    throw new IllegalStateException();
                }

                ((ConsentForm)formBuilder.build()).load(userInteractionListener, failureListener);
            }
        }
    }
    /**
     * Used as the context for the consent component lookups and the form listeners.
     */
    public final MenuActivity menuActivity;
    /**
     * Passed into MenuResultHandler, which reads its activity when the form is dismissed.
     */
    public final MenuAuthCallback callback;


}

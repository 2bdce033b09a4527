/*
 * Handles a click on the privacy-options preference by looking up the form loader and consent
 * information for the activity. It then shows the loaded form, posts an error code to the main
 * thread, or queues a fresh consent-info request. Every outcome reports to a new PrefsCallback,
 * whose dismissal handler does nothing, and the click is always treated as handled.
 */
package game;

import android.preference.Preference;
import android.util.Log;

import com.evvitix.radioball.GamePrefs;

import consent.ClearShownFormTask;
import consent.ConsentComponent;
import consent.ConsentForm;
import consent.ConsentFormLoader;
import consent.ConsentInfoUpdateRequest;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;
import consent.MainThread;
import consent.PrivacyOptionsErrorTask;
import consent.RetryFailureListener;
import consent.RetrySuccessListener;
import consent.ValueProvider;

public final class ConsentClickListener implements Preference.OnPreferenceClickListener {
   public final GamePrefs prefs;

   public ConsentClickListener(GamePrefs prefs, ConsentManager manager) {
      this.prefs = prefs;
   }

   /**
    * Always returns true. The callback is posted with code 1 when there is no consent info, 3 when
    * getPrivacyOptionsRequirementStatus() is 2, 4 when no form is loaded, and 2 on the remaining path.
    */
   public boolean onPreferenceClick(Preference preference) {
      GamePrefs activity = this.prefs;
      PrefsCallback callback = new PrefsCallback();
      // The loader and the consent information both come from the component registered for this
      // activity. The loader is fetched even on the path where consent info is null.
      ConsentFormLoader formLoader = (ConsentFormLoader)((ValueProvider)ConsentComponent.get(activity).formLoaderProvider).get();
      MainThread.check();
      ConsentInformation consentInfo = (ConsentInformation)((ValueProvider)ConsentComponent.get(activity).informationProvider).get();
      if(consentInfo == null) {
         MainThread.handler.post(new PrivacyOptionsErrorTask(callback, 1));
         return true;
      } else if(consentInfo.formLoader.formFactory.get() != null || consentInfo.getPrivacyOptionsRequirementStatus() == 2) {
         if(consentInfo.getPrivacyOptionsRequirementStatus() == 2) {
            MainThread.handler.post(new PrivacyOptionsErrorTask(callback, 3));
            return true;
         }
         ConsentForm form = (ConsentForm)formLoader.loadedForm.get();
         if(form == null) {
            MainThread.handler.post(new PrivacyOptionsErrorTask(callback, 4));
            return true;
         } else {
            form.show(activity, callback);
            // The form is shown before the clear task is queued on the loader's own executor.
            formLoader.executor.execute(new ClearShownFormTask(7, formLoader));
            return true;
         }
      } else {
         // Code 2 is posted before the retry decision, so the callback gets it even when a request
         // is queued below.
         MainThread.handler.post(new PrivacyOptionsErrorTask(callback, 2));
         if(consentInfo.hasConsentInfoUpdateBeenCalled()) {
            boolean retrying;
            // The in-progress flag is read under consentInfo.retryLock. A new request is queued only
            // when hasConsentInfoUpdateBeenCalled() is true and the flag is clear.
            synchronized(consentInfo.retryLock) {
               retrying = consentInfo.retryRequestInProgress;
            }

            if(!retrying) {
               consentInfo.setRetryRequestInProgress(true);
               ConsentComponent component = consentInfo.component;
               // The retry reuses the component and parameters of the last update, and both
               // listeners are built with 8 and this consent info.
               ConsentRequestParameters params = consentInfo.lastParameters;
               RetrySuccessListener successCallback = new RetrySuccessListener(8, consentInfo);
               RetryFailureListener failureCallback = new RetryFailureListener(8, consentInfo);
               ConsentInfoUpdateRequest request = new ConsentInfoUpdateRequest(component, activity, params, successCallback, failureCallback);
               component.executor.execute(request);
               return true;
            }
         }

         // Reached when no update was ever requested or a retry is already running. Nothing is
         // queued, and the click still counts as handled.
         Log.w("UserMessagingPlatform",
               "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.hasConsentInfoUpdateBeenCalled()
               + ", retryRequestIsInProgress=" + consentInfo.isRetryRequestInProgress());
         return true;
      }
   }
}

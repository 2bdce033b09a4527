package game;

import android.preference.Preference;
import android.util.Log;

import com.evvitix.radioball.GamePrefs;
import com.google.android.gms.internal.ads.gv;

import f4.m0_2;
import f4.r0_2;

import java.util.concurrent.Executor;

public final class ConsentClickListener implements Preference.OnPreferenceClickListener {
   public final GamePrefs prefs;

   public ConsentClickListener(GamePrefs prefs, ConsentManager manager) {
      this.prefs = prefs;
   }

   /**
    * Always returns true. The callback is posted with code 1 when there is no consent info, 3 when
    * b() is 2, 4 when no form is loaded, and 2 on the remaining path.
    */
   public boolean onPreferenceClick(Preference preference) {
      GamePrefs activity = this.prefs;
      PrefsCallback callback = new PrefsCallback();
      f4.k_2 formLoader = (f4.k_2)((m0_2)f4.c_2.c(activity).m).a();
      f4.z_2.a();
      r0_2 consentInfo = (r0_2)((m0_2)f4.c_2.c(activity).o).a();
      if(consentInfo == null) {
         f4.z_2.a.post(new androidx.emoji2.text.p_2(callback, 1));
         return true;
      } else if(consentInfo.c.c.get() != null || consentInfo.b() == 2) {
         if(consentInfo.b() == 2) {
            f4.z_2.a.post(new androidx.emoji2.text.p_2(callback, 3));
            return true;
         }
         f4.j_2 form = (f4.j_2)formLoader.d.get();
         if(form == null) {
            f4.z_2.a.post(new androidx.emoji2.text.p_2(callback, 4));
            return true;
         } else {
            form.a(activity, callback);
            formLoader.b.execute(new androidx.activity.j_2(7, formLoader));
            return true;
         }
      } else {
         f4.z_2.a.post(new androidx.emoji2.text.p_2(callback, 2));
         if(consentInfo.d()) {
            boolean retrying;
            // The in-progress flag is read under consentInfo.e. A new request is queued only when
            // d() is true and the flag is clear.
            synchronized(consentInfo.e) {
               retrying = consentInfo.g;
            }

            if(!retrying) {
               consentInfo.c(true);
               f4.c_2 component = consentInfo.b;
               androidx.emoji2.text.c_2 params = consentInfo.h;
               j1.j_2 successCallback = new j1.j_2(8, consentInfo);
               u1.f failureCallback = new u1.f(8, consentInfo);
               gv request = new gv(component, activity, params, successCallback, failureCallback);
               ((Executor)component.k).execute(request);
               return true;
            }
         }

         // Reached only when no request was queued.
         Log.w("UserMessagingPlatform",
               "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.d()
               + ", retryRequestIsInProgress=" + consentInfo.e());
         return true;
      }
   }
}

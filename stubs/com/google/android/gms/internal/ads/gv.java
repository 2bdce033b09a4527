// Stand-in for the User Messaging Platform info-update request (outside code): nothing is fetched; the request
// stores its parameters in the consent information and reports success on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import consent.ConsentClient;

public class gv implements Runnable {
    private final Activity activity;
    private final androidx.emoji2.text.c_2 parameters;
    private final l4.c_2 success;

    public gv(ConsentClient client, Activity activity, androidx.emoji2.text.c_2 parameters, l4.c_2 success, l4.b_2 failure) {
        this.activity = activity;
        this.parameters = parameters;
        this.success = success;
    }

    @Override
    public void run() {
        consent.ConsentStore.get(activity).h = parameters;
        f4.z_2.a.post(success::m);
    }
}

// Stand-in for the User Messaging Platform info-update request (outside code): nothing is fetched; the request
// remembers its parameters and reports success on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentClient;

public class gv implements Runnable {
    private final ConsentClient client;
    private final androidx.emoji2.text.c_2 parameters;
    private final l4.c_2 success;

    public gv(ConsentClient client, Activity activity, androidx.emoji2.text.c_2 parameters, l4.c_2 success, l4.b_2 failure) {
        this.client = client;
        this.parameters = parameters;
        this.success = success;
    }

    @Override
    public void run() {
        if (client instanceof f4.c_2) {
            ((consent.ConsentStore) ((f4.m0_2) ((f4.c_2) client).o).a()).h = parameters;
        }
        new Handler(Looper.getMainLooper()).post(success::m);
    }
}

// Stand-in for the Scoreloop client SDK's request controller base (outside code; the Scoreloop game server
// no longer exists). Each request is answered from the in-memory session (core.model.Session) through the observer,
// posted to the main thread as the service's replies were.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

public abstract class Controller {
    private final Observer observer;

    Controller(Observer observer) {
        this.observer = observer;
    }

    // A null error answers success.
    final void answer(final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    observer.requestSucceeded(Controller.this);
                } else {
                    observer.requestFailed(Controller.this, error);
                }
            }
        });
    }
}

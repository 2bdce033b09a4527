// Stand-in for the Scoreloop client SDK's request observer (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.controller;

public interface Observer {
    void requestSucceeded(Controller controller);

    void requestFailed(Controller controller, Exception error);
}

// Stand-in for androidx.activity.OnBackPressedDispatcher (outside code: androidx).
package compat;

import java.util.ArrayList;
import java.util.List;

public class BackDispatcher {
    private final List<BackCallback> callbacks = new ArrayList<>();

    /**
     * The owner is ignored; androidx removes the callback when its owner is destroyed.
     */
    public void addCallback(Object owner, BackCallback cb) {
        callbacks.add(cb);
    }

    BackCallback enabledCallback() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                return callbacks.get(i);
            }
        }
        return null;
    }
}

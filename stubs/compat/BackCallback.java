// Stand-in for androidx.activity.OnBackPressedCallback (outside code: androidx).
package compat;

public abstract class BackCallback {
    /**
     * Fixed when the callback is built, unlike androidx, where setEnabled can switch it later.
     */
    final boolean enabled;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}

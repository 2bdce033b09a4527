// Stand-in for androidx.appcompat.app.AppCompatActivity (outside code: androidx), the activity base of the menu and game screens.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
    private final BackDispatcher backDispatcher = new BackDispatcher();

    public BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        BackCallback cb = backDispatcher.enabledCallback();
        if (cb != null) {
            cb.handleOnBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}

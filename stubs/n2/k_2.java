// Stand-in for the Google Mobile Ads logger (outside code): writes to logcat.
package n2;

import android.util.Log;

public class k_2 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

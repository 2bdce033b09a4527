// Stand-in for the Google Mobile Ads logger (outside code): writes to logcat.
package ads;

import android.util.Log;

public class AdsLog {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void w(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

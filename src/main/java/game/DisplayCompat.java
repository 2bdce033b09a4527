/*
 * Looks up Display.getRotation by reflection once, when the class loads, and keeps it in
 * rotationMethod, which stays null where the method is absent, so callers must check before
 * invoking it.
 */
package game;

import android.view.Display;
import android.view.View;

import java.lang.reflect.Method;

public abstract class DisplayCompat {
    public static final Method rotationMethod;

    // Probe the platform for optional display and view APIs.
    static {
        Method method = null;
        try {
            method = Display.class.getMethod("getRotation", (Class[]) null);
        } catch (NoSuchMethodException unused) {
        }
        rotationMethod = method;
        try {
            View.class.getMethod("setSystemUiVisibility", Integer.TYPE);
        } catch (NoSuchMethodException unused) {
        }
    }
}

/*
 * Declares the app's Application subclass, which overrides nothing and adds no state.
 */
package com.evvitix.radioball;

import android.app.Application;

public class GameApplication extends Application {
}

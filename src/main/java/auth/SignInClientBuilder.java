/*
 * Builds API clients by switching on one apiType integer, which is fixed at construction, so one
 * builder class serves several APIs. There are two entry points. buildClient takes plain
 * connection callbacks and handles types 0, 1, 5 and 6. buildApiClient takes ListenerAdapter
 * callbacks and handles types 2, 3, 4, 7 and 8. Any other type falls through to the ClientBuilder
 * superclass. Each case casts the untyped options argument to the type its client expects, so a
 * wrong options type throws ClassCastException.
 */
package auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import account.AccountClient;

import accountoptions.AccountOptions;

import app.appset.AppSetClient;

import binding.BoundClient;

import builder.ClientBuilder;

import client.ApiClient;
import client.ConnectionCallbacks;
import client.ConnectionFailedListener;
import client.NoOptions;

import common.Checks;
import common.ServiceOptions;

import credentials.CredentialsClient;

import executors.BackgroundExecutors;

import lifecycle.ActivityListener;
import lifecycle.ActivityTracker;
import lifecycle.Defaults;
import lifecycle.TrackedClient;

import listeners.ListenerAdapter;

import options.ClientOptions;
import options.OptionsClient;

import playoptions.OptionsBuilder;
import playoptions.PlayOptions;

import remote.RemoteClient;

import settings.ClientSettings;

import signin.SignInClient;

import tasks.TaskRunnable;

import java.util.concurrent.atomic.AtomicReference;

public final class SignInClientBuilder extends ClientBuilder {
    /**
     * Selects which switch case runs. AuthApi passes 1, which buildClient maps to SignInClient.
     */
    public final int apiType;

    public SignInClientBuilder(int apiType) {
        super();
        this.apiType = apiType;
    }

    @Override
    public ApiClient buildClient(Context ctx, Looper ldr, ClientSettings settings, Object o, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        switch (this.apiType) {
            // Types 0 and 1 cast both listener arguments to ListenerAdapter, so callers must pass
            // that type or the cast throws.
            case 0: {
                SignInOptions options = (SignInOptions) o;
                return new CredentialsClient(ctx, ldr, settings, options, (ListenerAdapter) callbacks, (ListenerAdapter) failedListener);
            }
            case 1: {
                GoogleSignInOptions options = (GoogleSignInOptions) o;
                return new SignInClient(ctx, ldr, settings, options, (ListenerAdapter) callbacks, (ListenerAdapter) failedListener);
            }
            // The cast only checks the argument's type. The options handed to AccountClient come
            // from createOptions(settings) instead.
            case 5: {
                AccountOptions accountOptions = (AccountOptions) o;
                return new AccountClient(ctx, ldr, settings, AccountClient.createOptions(settings), callbacks, failedListener);
            }
            case 6:
                // Type 6 always throws: getClass() throws NullPointerException on null options,
                // and otherwise the explicit ClassCastException is thrown.
                o.getClass();
                throw new ClassCastException();
            default:
                return super.buildClient(ctx, ldr, settings, o, callbacks, failedListener);
        }
    }

    @Override
    public ApiClient buildApiClient(Context ctx, Looper ldr, ClientSettings settings, Object o, ListenerAdapter callbacks, ListenerAdapter failedListener) {
        switch (this.apiType) {
            case 2: {
                NoOptions noOptions = (NoOptions) o;
                return new AppSetClient(ctx, ldr, 300, settings, callbacks, failedListener, 0);
            }
            case 3: {
                PlayOptions playOptions = (PlayOptions) o;
                // Null PlayOptions fall back to a fresh OptionsBuilder default, so options is
                // never null below.
                PlayOptions options = playOptions == null ? new OptionsBuilder().build() : playOptions;
                Defaults defaults = Defaults.INSTANCE;
                TrackedClient client = new TrackedClient(ctx, ldr, settings, options, callbacks, failedListener);
                // With tracking enabled, the client's activity listener is registered with the
                // application-wide ActivityTracker and then told about the current activity.
                if (options.tracking.enabled) {
                    AtomicReference instanceRef = ActivityTracker.instanceRef;
                    ActivityTracker tracker = ActivityTracker.get((Application) ctx.getApplicationContext());
                    ActivityListener listener = client.activityListener;
                    tracker.getClass();
                    Checks.checkNotNull(listener);
                    // Adding under the tracker's lock keeps the listener set consistent with other
                    // threads that use the same lock.
                    synchronized (tracker.lock) {
                        tracker.listeners.add(listener);
                    }
                    // Notify at once on the main thread, otherwise hand off to the executor
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // No current activity means no immediate call. The listener waits for the
                        // tracker's later notifications.
                        Activity activity = tracker.currentActivity();
                        if (activity != null) {
                            listener.onActivity(activity);
                        }
                    } else {
                        // Off the main thread, the listener may run after this method has already
                        // returned the client.
                        BackgroundExecutors.DEFAULT.execute(new TaskRunnable(tracker, 1, listener));
                    }
                }
                return client;
            }
            case 4:
                return new OptionsClient(ctx, ldr, settings, (ClientOptions) o, callbacks, failedListener);
            case 7:
                return new BoundClient(ctx, ldr, settings, (ServiceOptions) o, callbacks, failedListener);
            case 8: {
                NoOptions noOptions = (NoOptions) o;
                return new RemoteClient(ctx, ldr, 1, settings, callbacks, failedListener, 0);
            }
            default:
                return super.buildApiClient(ctx, ldr, settings, o, callbacks, failedListener);
        }
    }
}

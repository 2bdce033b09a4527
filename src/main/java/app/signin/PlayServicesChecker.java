package app.signin;

import android.content.Context;

import api.ApiClient;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import client.ClientConfig;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;

import modules.ModuleLoader;

import services.Availability;
import services.AvailabilityChecker;

public final class PlayServicesChecker extends ApiClient {

    /** Cached availability status; 1 means it was not checked yet. */
    public static int cachedAvailability = 1;

    /**
     * Checks the availability once and caches the result.
     *
     * @return 4 if the check passed, 3 if there is no resolution and the fallback module is present, 2 otherwise
     */
    public final synchronized int resolveAvailability() {
        // The cache is static, so one result serves every instance for the rest of the process. A
        // later change in availability is never seen.
        int availability = cachedAvailability;
        if (availability == 1) {
            final Context context = this.context;
            final AvailabilityChecker checker = Availability.instance;
            int code;

            code = checker.checkAvailability(context, 12451000);

            // A result of 0 from the check is the only code treated as passing.
            if (code == 0) {
                availability = 4;
                cachedAvailability = 4;
            } else if (checker.getResolution(code, context, null) == null
                    && ModuleLoader.getVersion(context, "com.google.android.gms.auth.api.fallback") != 0) {
                // This branch is reached only when there is no resolution and the fallback module
                // reports a nonzero version. The module lookup is skipped whenever a resolution
                // exists.
                availability = 3;
                cachedAvailability = 3;
            } else {
                availability = 2;
                cachedAvailability = 2;
            }
        }

        return availability;
    }

    /**
     * Creates the client from the provided values.
     */
    public PlayServicesChecker(final Context context, final PlayGamesAppShortcutsActivity activity, final ClientConfig root, final ConnectionCallbacks callbacks, final ConnectionFailedListener failedListener) {
        super(context, activity, root, callbacks, failedListener);
    }

}

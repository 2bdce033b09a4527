// Stand-in for the User Messaging Platform component (outside code): one per process, with providers of the
// consent information and of the consent-form loader, and the executor that info requests run on.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConsentComponent {
    private static ConsentComponent instance;

    /** Runs requests at once on the calling thread: nothing goes over the network. */
    public final Executor executor = Runnable::run;

    public final Object formLoaderProvider;
    public final Object informationProvider;
    /** Form-building parts: the stand-in has no forms, so these stay empty. */
    public Object j;
    public Object l;
    public Object n;
    public Object p;

    private ConsentComponent() {
        ConsentFormLoader formLoader = new ConsentFormLoader(new ValueProvider(null), executor);
        formLoaderProvider = new ValueProvider(formLoader);
        informationProvider = new ValueProvider(new ConsentInformation(this, formLoader));
    }

    public static synchronized ConsentComponent get(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }
}

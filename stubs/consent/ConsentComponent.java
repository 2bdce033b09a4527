// Stand-in for the User Messaging Platform component (outside code): one per process, with providers of the
// consent information and of the consent-form loader. It is also the request client (consent.ConsentClient).
package consent;

import android.content.Context;

public class ConsentComponent extends ConsentClient {
    private static ConsentComponent instance;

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

// Stand-in for the User Messaging Platform consent-form loader (outside code). No form is ever available here:
// the form factory and the loaded form stay empty.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormLoader {
    public final ValueProvider a;
    public final Executor executor;
    public final AtomicReference<ConsentFormFactory> formFactory = new AtomicReference<>();
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();

    public ConsentFormLoader(ValueProvider a, Executor executor) {
        this.a = a;
        this.executor = executor;
    }
}

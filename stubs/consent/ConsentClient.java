// Stand-in for the User Messaging Platform request side (outside code): the executor that info requests run on; also seen as consent.ConsentComponent.
package consent;

import java.util.concurrent.Executor;

public class ConsentClient {
    /** Runs requests at once on the calling thread: nothing goes over the network. */
    public final Executor executor = Runnable::run;
}

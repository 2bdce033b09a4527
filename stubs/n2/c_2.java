// Stand-in for the Google Mobile Ads background executors (outside code).
package n2;

import java.util.concurrent.Executor;

public class c_2 {
    public static final Executor a = command -> new Thread(command).start();
    public static final Executor b = command -> new Thread(command).start();
}

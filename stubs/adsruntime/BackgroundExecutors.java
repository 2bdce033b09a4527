// Stand-in for the Google Mobile Ads background executors (outside code).
package adsruntime;

import java.util.concurrent.Executor;

public class BackgroundExecutors {
    public static final Executor a = command -> new Thread(command).start();
    public static final Executor b = command -> new Thread(command).start();
}

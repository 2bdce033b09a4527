// Stand-in for the Google Mobile Ads background-initialisation task (outside code).
package j2;

public class h2_2 implements Runnable {
    private final i2_2 runtime;

    public h2_2(i2_2 runtime, int kind) {
        this.runtime = runtime;
    }

    @Override
    public void run() {
        runtime.b();
    }
}

// Stand-in for the User Messaging Platform task run after a consent form is shown (outside code): the loader drops the shown form.
package androidx.activity;

public class j_2 implements Runnable {
    private final f4.k_2 loader;

    public j_2(int kind, f4.k_2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.d.set(null);
    }
}

// Stand-in for the User Messaging Platform task run after a consent form is shown (outside code): the loader drops the shown form.
package consent;

public class ClearShownFormTask implements Runnable {
    private final ConsentFormLoader loader;

    public ClearShownFormTask(int kind, ConsentFormLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadedForm.set(null);
    }
}

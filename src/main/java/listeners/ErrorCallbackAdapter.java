package listeners;

import game.MenuAuthCallback;
import game.MenuResultHandler;

/**
 * Failure listener of the consent-information request: the error goes to the same handler as a
 * finished consent form, so ads still start when an earlier consent allows them.
 */
public final class ErrorCallbackAdapter implements l4.b_2
{
    public final MenuAuthCallback callback;

    public ErrorCallbackAdapter(MenuAuthCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void a(c1.a_2 error)
    {
        new MenuResultHandler(callback).a(error);
    }
}

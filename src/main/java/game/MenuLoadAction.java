package game;

import com.evvitix.radioball.MenuActivity;

import f4.m0_2;
import f4.q0_2;
import f4.r0_2;

public final class MenuLoadAction implements l4.c_2
{
    public MenuLoadAction(ConsentManager consentManager, MenuActivity menuActivity, MenuAuthCallback callback) {
        this.menuActivity = menuActivity;
        this.callback = callback;
    }
    @Override
    public final void m() {
        MenuResultHandler menuResultHandler = new MenuResultHandler(this.callback);
        MenuActivity menuActivity = this.menuActivity;

        // When this check passes, the handler runs at once with null and no form is loaded.
        if (((r0_2)((m0_2)f4.c_2.c(menuActivity).o).a()).a()) {
            menuResultHandler.a(null);
        } else {
            f4.k_2 form = (f4.k_2)((m0_2)f4.c_2.c(menuActivity).m).a();

            f4.z_2.a();
            k0.a_2 userInteractionListener = new k0.a_2(menuActivity, 3, menuResultHandler);

            e3.i_2 failureListener = new e3.i_2(menuResultHandler);

            f4.z_2.a();

            f4.l_2 formFactory = ((f4.l_2)form.c.get());
            if (formFactory == null) {
                // With no form factory, the failure listener receives the "No available form"
                // error with code 3.
                failureListener.e(new q0_2("No available form can be built.", 3).a());

            } else {
                e3.i_2 consentInfo = (e3.i_2)form.a.a();

                f4.c_2 ucmPools = (f4.c_2)consentInfo.i;

                m0_2 supplier = m0_2.b(new u1.f(7, (c.a_2) ucmPools.j));

                c.a_2 formHolder = new c.a_2(formFactory);

                c3.i_2 formBuilder = new c3.i_2();
                j2.o_2 formLoader = new j2.o_2((c.a_2) ucmPools.j, supplier, (m0_2) ucmPools.n, (f4.e_2) ucmPools.p, formBuilder, (m0_2) ucmPools.k, 2);
                b4.i_2 formProvider = new b4.i_2(supplier, 4, formLoader);
                m0_2 formSupplier = m0_2.b(new j2.o_2((c.a_2) ucmPools.j, (m0_2) ucmPools.l, supplier, (m0_2) ucmPools.k, formHolder, formProvider, 1));
                boolean builderUnset;
                // The builder's j may be set only once; if it is already set,
                // IllegalStateException is thrown.
                if ((m0_2)formBuilder.j == null) {
                    builderUnset = true;
                } else {
                    builderUnset = false;
                }

                if (builderUnset) {
                    formBuilder.j = formSupplier;
                } else {
                    throw new IllegalStateException();
                }

                ((f4.j_2)formBuilder.a()).b(userInteractionListener, failureListener);
            }
        }
    }
    public final MenuActivity menuActivity;
    public final MenuAuthCallback callback;


}

/*
 * Orders Scope objects alphabetically by their scope strings. The shared INSTANCE uses order 0,
 * and every order value falls into the same comparison.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {

    public static final ScopeComparator INSTANCE = new ScopeComparator(0);

    public final int order;

    public ScopeComparator(final int order) {
        this.order = order;
    }

    /**
     * Compares two {@link Scope}s by their scope strings.
     */
    @Override
    public final int compare(final Object scope1, final Object scope2) {
        switch (order) {
            case 0:
            default:
                // Both arguments are cast to Scope, so any other type throws ClassCastException.
                return ((Scope) scope1).scopeUri.compareTo(((Scope) scope2).scopeUri);
        }
    }

}

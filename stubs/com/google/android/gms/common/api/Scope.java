// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope and its
// scope string).
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}

// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope; j is its
// scope string).
package com.google.android.gms.common.api;

public final class Scope {
    public final String j;

    public Scope(String j) {
        this.j = j;
    }
}

// Stand-in for the Google Mobile Ads mediation adapter creator (outside code); there are no adapters.
package com.google.android.gms.internal.ads;

public class sn {
}

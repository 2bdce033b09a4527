// Stand-in for a Google Mobile Ads SDK class (outside code); only named by DialogBuilder's unused 10-argument constructor, so it is empty.
package com.google.android.gms.internal.ads;

public class n30 {
}

// Stand-in for an obfuscated merged class of the outside libraries (outside code): the consent request parameters
// (ConsentRequestParameters) and the Play Games "show all leaderboards" (m) and "show achievements" (j) calls.
package androidx.emoji2.text;

public class c_2 {
    public static final c_2 m = new c_2(0);
    public static final c_2 j = new c_2(0);

    public c_2(int kind) {
    }
}

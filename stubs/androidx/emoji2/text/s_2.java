// Stand-in for the Play Games achievements call "unlock" (outside code).
package androidx.emoji2.text;

public class s_2 {
    public final String achievementId;

    public s_2(String achievementId) {
        this.achievementId = achievementId;
    }
}

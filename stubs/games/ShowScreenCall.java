// Stand-in for the Play Games calls "show all leaderboards" and "show achievements" (outside code), which answer
// with the intent of that Play Games screen.
package games;

public class ShowScreenCall {
    public static final ShowScreenCall ALL_LEADERBOARDS = new ShowScreenCall(0);
    public static final ShowScreenCall ACHIEVEMENTS = new ShowScreenCall(0);

    public ShowScreenCall(int kind) {
    }
}

// Stand-in for the Play Games sign-in token holder's value (outside code); used as a type only.
package tasks;

public class TaskToken {
}

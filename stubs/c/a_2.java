// Stand-in for a User Messaging Platform form-building part (outside code); unused in the stand-in.
package c;

public class a_2 {
    public a_2(f4.l_2 factory) {
    }
}

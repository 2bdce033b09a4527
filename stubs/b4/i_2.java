// Stand-in for a User Messaging Platform form-building part (outside code); unused in the stand-in.
package b4;

public class i_2 {
    public i_2(f4.m0_2 a, int kind, j2.o_2 b) {
    }
}

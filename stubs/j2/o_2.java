// Stand-in for a User Messaging Platform form-building part (outside code); unused in the stand-in.
package j2;

public class o_2 {
    public o_2(c.a_2 p1, f4.m0_2 p2, f4.m0_2 p3, f4.e_2 p4, c3.i_2 p5, f4.m0_2 p6, int kind) {
    }

    public o_2(c.a_2 p1, f4.m0_2 p2, f4.m0_2 p3, f4.m0_2 p4, c.a_2 p5, b4.i_2 p6, int kind) {
    }
}

// Stand-in for the User Messaging Platform consent-form builder (outside code).
package c3;

public class i_2 {
    public f4.m0_2 j;

    public Object a() {
        return j.a();
    }
}

// Stand-in for a User Messaging Platform form-building part (outside code); used only as a type.
package f4;

public class e_2 {
}

// Stand-in for a User Messaging Platform form-building part (outside code); used only as a type.
package consent;

public class FormPart {
}

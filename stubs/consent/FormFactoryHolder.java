// Stand-in for a User Messaging Platform form-building part that takes the form factory (outside code); unused in the stand-in.
package consent;

public class FormFactoryHolder {
    public FormFactoryHolder(ConsentFormFactory factory) {
    }
}

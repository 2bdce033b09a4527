// Stand-in for the User Messaging Platform consent-form builder (outside code).
package consent;

public class ConsentFormBuilder {
    public ValueProvider formProvider;

    public Object build() {
        return formProvider.get();
    }
}

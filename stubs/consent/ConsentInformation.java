// Stand-in for the User Messaging Platform consent information (ConsentInformation, outside code); the same thing as consent.ConsentStore.
package consent;

public class ConsentInformation extends ConsentStore {
    public ConsentInformation(ConsentComponent component, ConsentFormLoader formLoader) {
        super(component, formLoader);
    }
}

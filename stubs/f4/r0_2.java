// Stand-in for the User Messaging Platform consent information under its obfuscated name (outside code); the same thing as consent.ConsentStore.
package f4;

public class r0_2 extends consent.ConsentStore {
    public r0_2(c_2 component, k_2 formLoader) {
        super(component, formLoader);
    }
}

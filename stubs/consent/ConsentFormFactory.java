// Stand-in for the User Messaging Platform consent-form factory (outside code); none exists here.
package consent;

public class ConsentFormFactory {
}

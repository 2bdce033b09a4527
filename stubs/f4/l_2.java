// Stand-in for the User Messaging Platform consent-form factory (outside code); none exists here.
package f4;

public class l_2 {
}

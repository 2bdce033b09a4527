// Stand-in for a User Messaging Platform form-building part (outside code); unused in the stand-in.
package consent;

public class FormLoaderFactory {
    public FormLoaderFactory(FormFactoryHolder p1, ValueProvider p2, ValueProvider p3, FormPart p4, ConsentFormBuilder p5, ValueProvider p6, int kind) {
    }

    public FormLoaderFactory(FormFactoryHolder p1, ValueProvider p2, ValueProvider p3, ValueProvider p4, FormFactoryHolder p5, FormProvider p6, int kind) {
    }
}

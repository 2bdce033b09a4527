// Stand-in for a User Messaging Platform form-building part (outside code); unused in the stand-in.
package consent;

public class FormProvider {
    public FormProvider(ValueProvider provider, int kind, FormLoaderFactory loaderFactory) {
    }
}

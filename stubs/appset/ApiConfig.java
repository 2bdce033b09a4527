// Stand-in for Play services' options builder of the sign-in options (flag and label are the values
// the options take), under the package the files use.
package appset;

public class ApiConfig {
    public Object flag;
    public Object label;

    public ApiConfig(int kind) {
    }
}

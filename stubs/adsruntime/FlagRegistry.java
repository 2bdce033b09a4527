// Stand-in for the Google Mobile Ads flag registry (outside code): each flag answers its default value.
package adsruntime;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(Object flag) {
            return ((Flag) flag).defaultValue();
        }
    }
}

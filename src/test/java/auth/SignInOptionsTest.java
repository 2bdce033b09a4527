/*
 * Checks SignInOptions built from an ApiConfig. DEFAULT is disabled with a null label and equals
 * one built from such a config, and equality and hash code change when either enabled or label
 * changes.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import appset.ApiConfig;
import org.junit.Test;

public class SignInOptionsTest {

    /**
     * Builds options from an ApiConfig with only flag and label set; the constructor argument 1 is
     * the same in every case, so only these two fields vary.
     */
    private static SignInOptions options(boolean enabled, String label) {
        ApiConfig config = new ApiConfig(1);
        config.flag = enabled;
        config.label = label;
        return new SignInOptions(config);
    }

    @Test
    public void defaultIsDisabledWithoutLabel() {
        assertFalse(SignInOptions.DEFAULT.enabled);
        assertNull(SignInOptions.DEFAULT.label);
        assertEquals(SignInOptions.DEFAULT, options(false, null));
        assertEquals(SignInOptions.DEFAULT.hashCode(), options(false, null).hashCode());
    }

    @Test
    public void equalsAndHashCodeRestOnEnabledAndLabel() {
        assertEquals(options(false, "x"), options(false, "x"));
        assertEquals(options(false, "x").hashCode(), options(false, "x").hashCode());
        assertNotEquals(SignInOptions.DEFAULT, options(true, null));
        assertNotEquals(SignInOptions.DEFAULT.hashCode(), options(true, null).hashCode());
        assertNotEquals(SignInOptions.DEFAULT, options(false, "x"));
        assertNotEquals(SignInOptions.DEFAULT.hashCode(), options(false, "x").hashCode());
        // equals must return false for null rather than throw.
        assertFalse(SignInOptions.DEFAULT.equals(null));
    }
}

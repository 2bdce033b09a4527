/*
 * Immutable options value that reads an ApiConfig's flag and label and compares by both. DEFAULT
 * comes from a fresh config with flag set false.
 */
package auth;

import appset.ApiConfig;

import client.ApiOptions;

import common.Checks;

import java.util.Arrays;

public final class SignInOptions implements ApiOptions {
    public static final SignInOptions DEFAULT;
    public final boolean enabled;
    public final String label;

    static {
        ApiConfig config = new ApiConfig(1);
        config.flag = Boolean.FALSE;
        DEFAULT = new SignInOptions(config);
    }

    public SignInOptions(ApiConfig config) {
        // Unboxing throws NullPointerException if config.flag is null, so the flag must be set
        // first, as the static block does.
        this.enabled = (Boolean) config.flag;
        this.label = (String) config.label;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignInOptions)) {
            return false;
        }
        SignInOptions options = (SignInOptions) other;
        return Checks.equal(null, null) && this.enabled == options.enabled && Checks.equal(this.label, options.label);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}

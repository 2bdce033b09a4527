/*
 * Builds the static sign-in ApiConfig at class load, from a type-1 SignInClientBuilder and a c_2
 * object built from 8.
 */
package auth;

import appset.ApiConfig;

public abstract class AuthApi {
    public static final ApiConfig signInApi;

    static {
        androidx.emoji2.text.c_2 clientKey = new androidx.emoji2.text.c_2(8);
        SignInClientBuilder builder = new SignInClientBuilder(1);
        signInApi = new ApiConfig("Auth.GOOGLE_SIGN_IN_API", builder, clientKey);
    }
}

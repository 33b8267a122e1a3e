package app.auth;

import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * The token listener the phone-number auth SDK is set up with. The screens that use the SDK set
 * their own listener for their results; this one takes the results that arrive before that and
 * drops them.
 */
public abstract class AuthKeyProvider {
    private static final TokenResultListener TOKEN_LISTENER = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
        }

        @Override
        public void onTokenFailed(String s) {
        }
    };

    public static TokenResultListener getTokenListener() {
        return TOKEN_LISTENER;
    }

    public static TokenResultListener getAuthSecret() {
        return TOKEN_LISTENER;
    }
}

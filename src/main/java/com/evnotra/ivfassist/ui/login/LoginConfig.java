package com.evnotra.ivfassist.ui.login;

import com.mobile.auth.gatewayauth.TokenResultListener;

import app.auth.AuthKeyProvider;

/**
 * Sign-in setup read at start-up: the phone-number auth SDK is created with the listener given
 * here, the same one PhoneAuthInitializer sets up.
 */
public abstract class LoginConfig {

    public static TokenResultListener getSdkKey() {
        return AuthKeyProvider.getTokenListener();
    }
}

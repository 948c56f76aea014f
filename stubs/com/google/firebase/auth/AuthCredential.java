// Stand-in for Firebase Auth's AuthCredential: the provider and the token a sign-in presents.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    /** Kept as the library keeps it; the local sign-in accepts any token. */
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}

// Stand-in for Firebase Auth's AuthCredential: what a sign-in presents. The local sign-in accepts
// any, so it holds nothing.
package com.google.firebase.auth;

public class AuthCredential {

    AuthCredential() {
    }
}

// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in (the app reads nothing from it;
// the signed-in user is FirebaseAuth's current user).
package com.google.firebase.auth;

public interface AuthResult {
}

// Stand-in for Cloud Firestore's FirebaseFirestoreException: why a read or a listener failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}

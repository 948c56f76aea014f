// Stand-in for Cloud Firestore's EventListener: a snapshot or an error, never both.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {

    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}

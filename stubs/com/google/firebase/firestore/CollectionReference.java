// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.List;

public class CollectionReference extends Query {

    CollectionReference(List<String> path) {
        super(path, null, Direction.ASCENDING, -1);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(FirebaseFirestore.append(path, documentPath));
    }
}

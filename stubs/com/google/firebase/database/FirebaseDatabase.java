// Stand-in for the Firebase Realtime Database: the tree lives in the stand-in server (GET, PUT and
// DELETE /rtdb/<path>, see server.RealtimeTree), at the address in the system property
// jalvolio.server. Results arrive on the main looper; with no server they fail.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseDatabase {

    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new WeakHashMap<>();

    private FirebaseDatabase() {
    }

    /** The database of the default FirebaseApp, which must have been initialized. */
    public static FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(app);
            if (database == null) {
                database = new FirebaseDatabase();
                INSTANCES.put(app, database);
            }
            return database;
        }
    }

    /** The root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}

// Stand-in for the Realtime Database's DatabaseError: that a read was cancelled (the app reads
// nothing from it).
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}

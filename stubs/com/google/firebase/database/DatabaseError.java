// Stand-in for Firebase Realtime Database's DatabaseError (not served by any registry). The
// in-process tree never fails a read, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}

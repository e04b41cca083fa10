// Stand-in for Cloud Firestore's Source (not served by any registry): where a get() reads from. The
// in-process store answers every source alike.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}

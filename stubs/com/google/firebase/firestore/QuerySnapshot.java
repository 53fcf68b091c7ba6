// Stand-in for Firebase Firestore (not served; a server is not rebuilt): only the members the app
// calls. Collections live in this process and start empty, so a query answers with no documents.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) { this.documents = documents; }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() { return documents.iterator(); }
}

// Stand-in for Firebase Firestore (not served; a server is not rebuilt): only the members the app
// calls. Collections live in this process and start empty, so a query answers with no documents.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) { this.data = data; }

    public Map<String, Object> getData() { return data; }
}

// Stand-in for Firebase Firestore (not served; a server is not rebuilt): only the members the app
// calls. Collections live in this process and start empty, so a query answers with no documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) {
        return new CollectionReference(collections.computeIfAbsent(path, k -> new ArrayList<>()));
    }
}

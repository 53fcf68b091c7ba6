// Stand-in for Firebase Firestore (not served; a server is not rebuilt): only the members the app
// calls. Collections live in this process and start empty, so a query answers with no documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final List<Map<String, Object>> documents;

    CollectionReference(List<Map<String, Object>> documents) { this.documents = documents; }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map<String, Object> d : documents) found.add(new QueryDocumentSnapshot(d));
        return Tasks.forResult(new QuerySnapshot(found));
    }
}

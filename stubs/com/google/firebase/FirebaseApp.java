// Stand-in for Firebase's app object (not served on Maven Central): only the member the app
// calls. It holds the application context for the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) { this.context = context; }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }
}

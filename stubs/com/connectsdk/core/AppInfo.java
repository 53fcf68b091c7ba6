// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.core;

import org.json.JSONObject;

public class AppInfo {
    private final String id;
    private final String name;
    private final JSONObject rawData;

    public AppInfo(String id, String name, JSONObject rawData) {
        this.id = id;
        this.name = name;
        this.rawData = rawData;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public JSONObject getRawData() { return rawData; }
}

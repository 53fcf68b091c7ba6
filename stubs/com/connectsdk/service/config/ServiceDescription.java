// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.config;

public class ServiceDescription {
    private String applicationURL;

    public String getApplicationURL() { return applicationURL; }

    public void setApplicationURL(String applicationURL) { this.applicationURL = applicationURL; }
}

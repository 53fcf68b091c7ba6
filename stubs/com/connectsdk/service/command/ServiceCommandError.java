// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;
    private final Object payload;

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public int getCode() { return code; }

    public Object getPayload() { return payload; }
}

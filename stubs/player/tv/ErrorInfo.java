// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package player.tv;

public class ErrorInfo {
    public final long code;
    public final String message;
    public final String cause;

    public ErrorInfo(long code, String message, String cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() { return "ErrorInfo(code=" + code + ", message=" + message + ", cause=" + cause + ")"; }
}

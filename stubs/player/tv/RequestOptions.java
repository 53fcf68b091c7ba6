// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package player.tv;

public final class RequestOptions {
    public final int kind;

    public RequestOptions(int kind) { this.kind = kind; }
}

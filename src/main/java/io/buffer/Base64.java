package io.buffer;

/** Holds the encoded bytes of the standard Base64 alphabet. */
public abstract class Base64 {

    public static final byte[] encodeMap;

    static {
        RequestOptions defaultValue = RequestOptions.DEFAULT;
        byte[] tableStandard
                = b9.m_2.m("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;
        // The URL-safe alphabet is encoded as well, but its result is not kept.
        b9.m_2.m("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
        // Only the standard table is published; the '-' and '_' variant is not reachable here.
        encodeMap = tableStandard;
    }
}

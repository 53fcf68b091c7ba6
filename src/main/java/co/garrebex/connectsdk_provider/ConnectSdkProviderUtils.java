/*
 * Holds no members, and its private constructor stops anyone from creating an instance.
 */
package co.garrebex.connectsdk_provider;

public final class ConnectSdkProviderUtils {
    private ConnectSdkProviderUtils() {}
}

/*
 * Holds a log tag string; as a private top-level constant it is visible only inside this file.
 */
package co.garrebex.fluttv.service.firetv

private const val TAG = "FireTVRemoteInstallService"

/*
 * Closed set of two singleton actions, one per press kind.
 */
package co.garrebex.remote.vizio.data.limit.usage

sealed class LimitUsageAction {
    object CastPress : LimitUsageAction()
    object RemotePress : LimitUsageAction()
}

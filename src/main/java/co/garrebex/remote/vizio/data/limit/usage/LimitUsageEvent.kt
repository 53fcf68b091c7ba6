/*
 * Sealed events reporting whether a cast or remote press hit its limit, or the premium flag.
 */
package co.garrebex.remote.vizio.data.limit.usage

sealed class LimitUsageEvent {
    data class CastPress(val isLimit: Boolean) : LimitUsageEvent()
    data class RemotePress(val isLimit: Boolean) : LimitUsageEvent()
    data class UpdatePremium(val isPremium: Boolean) : LimitUsageEvent()
}

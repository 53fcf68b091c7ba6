/*
 * Immutable cast and remote limit flags, both false by default.
 */
package co.garrebex.remote.vizio.data.limit.usage

data class LimitUsageState(
    val isLimitCast: Boolean = false,
    val isLimitRemote: Boolean = false
)

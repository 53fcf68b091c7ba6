/*
 * Serializable model of cast and remote limits per session, day and month, plus two integer date
 * fields, read from snake_case JSON keys.
 */
package co.garrebex.remote.vizio.data.limit.usage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The six limit fields default to null when absent; both date fields default to 0 instead.
 */
@Serializable
data class LimitPressedInfo(
    @SerialName("limit_cast_per_session") var limitCastSession: Int? = null,
    @SerialName("limit_cast_per_day") var limitCastDay: Int? = null,
    @SerialName("limit_cast_per_month") var limitCastMonth: Int? = null,
    @SerialName("limit_remote_per_session") var limitRemoteSession: Int? = null,
    @SerialName("limit_remote_per_day") var limitRemoteDay: Int? = null,
    @SerialName("limit_remote_per_month") var limitRemoteMonth: Int? = null,
    @SerialName("limit_cast_date") var limitCastDate: Int? = 0,
    @SerialName("limit_remote_date") var limitRemoteDate: Int? = 0,
)

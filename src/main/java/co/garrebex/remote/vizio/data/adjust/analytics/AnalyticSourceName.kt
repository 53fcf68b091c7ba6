/*
 * Holds three string constants used as analytics source names.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

object AnalyticSourceName{
    const val UserAction = "USER_ACTION"
    const val LAUNCH_APP = "LAUNCH_APP"
    const val WHITEBOARD = "WHITEBOARD"
}

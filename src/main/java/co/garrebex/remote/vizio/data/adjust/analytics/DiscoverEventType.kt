/*
 * Selects the branch in AnalyticHelper.eventDiscover, each with its own required arguments.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

enum class DiscoverEventType{
    StartDiscover, StartConnectDevice
}

/*
 * Selects the branch in AnalyticHelper.eventChannel, each with its own required arguments.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

enum class ChannelEventType{
    SellectItem, NotFound, AddFavourite
}

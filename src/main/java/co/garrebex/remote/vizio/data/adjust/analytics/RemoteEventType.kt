/*
 * Each value maps to one parameterless event in AnalyticHelper.eventRemote.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

enum class RemoteEventType{
    RemoteClick, TouchPad, Keyboard, WidgetButton, VoidStart, VoidEnd, SendText, StartAddWidget, FinishAddWidget
}

/*
 * Requests to the channel model: load the TV's app list, or open one given app.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community

sealed class ChannelAction {
    object GetListChannel : ChannelAction()
    data class OpenChannelAction(val channel: Community.TVApp) : ChannelAction()
}

/*
 * Channel model inputs: the connected device or null, one app for UpdateChannel or UpdateFavorite,
 * and the payload-free ClearChannel.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device

sealed class ChannelEvent {
    data class UpdateDeviceConnected(val device: Device?) : ChannelEvent()
    data class UpdateChannel(val channel: Community.TVApp) : ChannelEvent()
    data class UpdateFavorite(val channel: Community.TVApp) : ChannelEvent()
    object ClearChannel : ChannelEvent()
}

/*
 * Channel screen state: no device and an empty app list until updates arrive.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device

data class ChannelState(
    val deviceConnected: Device? = null,
    val listChannels: List<Community.TVApp> = emptyList(),
)

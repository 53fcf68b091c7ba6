package co.garrebex.remote.vizio.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device

/**
 * Remote state; the model sets isConnected to whether deviceConnected is non-null.
 */
data class RemoteState(
    val deviceConnected: Device? = null,
    val isConnected: Boolean = false,
    val isShowDialogSupport: Boolean = false,
)

/*
 * What the cast tab renders: the tile list and loading flag, whether the cast panel shows, the
 * media being cast with its next and previous flags, its play state, and the connected device.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.model.media.LocalMedia

data class CastState(
    val isLoading: Boolean = false,
    val listCast: List<FunctionData> = emptyList(),
    val isShowCast: Boolean = false,
    val mediaCurrent: LocalMedia? = null,
    val isNext: Boolean = false,
    val isPrevious: Boolean = false,
    val mediaStateInfo: Community.StateInfo? = null,
    val deviceConnected: Device? = null,
    val isConnected: Boolean = false,
)

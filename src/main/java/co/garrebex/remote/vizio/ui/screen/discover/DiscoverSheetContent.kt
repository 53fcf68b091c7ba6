/*
 * Lays out the discover sheet from values and holders the caller owns: the device list and
 * connection arrive as plain values, while deviceSelected, showDisconnectConfirm and hidePopup are
 * MutableState objects shared with the caller, so writing them is how a tap reaches the caller's
 * dialogs. Only a plain connect goes to the view model directly. The verify-code sheet is passed
 * in so this sheet can close it once a connection succeeds.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation

/**
 * The discover sheet: the TVs found (an animation while there are none) and the how-to-connect
 * link. Tapping the connected TV offers to disconnect it, tapping another while one is connected
 * asks to switch, and otherwise connects. The code sheet closes once the TV is connected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverSheetContent(
    onShowHowToConnect: () -> Unit,
    screenHeight: Int,
    isWide: Boolean,
    isCompact: Boolean,
    verifyCodeModalSheet: ModalBottomSheetState,
    listDevices: List<Device>,
    state: DiscoverState,
    viewModel: DiscoverViewModel,
    composition: LottieComposition?,
    progress: Float,
    deviceSelected: MutableState<Device?>,
    showDisconnectConfirm: MutableState<Boolean>,
    hidePopup: MutableState<Boolean>,
    onShowDisconnectBottomSheet: (Boolean) -> Unit,
) {
    // Reruns only when the success flag changes, and also on first composition, so a success
    // already true then closes the code sheet too; the visibility check skips hiding a sheet that
    // is already hidden.
    LaunchedEffect(state.isConnectSuccess) {
        if (state.isConnectSuccess && verifyCodeModalSheet.isVisible) verifyCodeModalSheet.hide()
    }
    // Height is a fraction of screenHeight in dp: at 800, a compact sheet is 480 dp tall and any
    // other 680 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((screenHeight * if (isCompact) 0.6f else 0.85f).dp)
            .background(Color6FF, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .padding(horizontal = if (isWide) 48.dp else 20.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.connect_to_tv),
            style = AppTextStyle.typography.h2.copy(color = ColorWhite, fontSize = 20.sp),
        )
        VSpacing()
        if (listDevices.isEmpty()) {
            LottieAnimation(composition, { progress }, Modifier.size(160.dp))
        } else {
            // weight(1f) gives the list the height left between the title and the link and lets it
            // scroll there, keeping the link on screen.
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(listDevices) { device ->
                    ItemDevice(device, state.deviceCurrent) {
                        // Read once so all cases test the same connection; devices match by
                        // address, so a new Device object for the connected TV still counts as the
                        // connected one.
                        val current = state.deviceCurrent
                        when {
                            current?.address == it.address -> onShowDisconnectBottomSheet(true)
                            current != null -> {
                                // The target is stored before the confirm flag is raised, so
                                // whatever that flag shows already has it.
                                deviceSelected.value = it
                                showDisconnectConfirm.value = true
                            }
                            else -> {
                                hidePopup.value = true
                                viewModel.postAction(DiscoverAction.ActionConnectDevice(it))
                            }
                        }
                    }
                }
            }
        }
        VSpacing()
        Text(
            stringResource(R.string.how_to_connect),
            modifier = Modifier.clickableSingle(onClick = onShowHowToConnect).padding(8.dp),
            style = AppTextStyle.typography.body1.copy(color = ColorC16),
        )
    }
}

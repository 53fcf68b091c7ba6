/*
 * Shows a modal sheet for finding and connecting to TVs, driven by DiscoverViewModel's view state,
 * and stacks error, unsupported-device and disconnect-confirm dialogs plus verify-code and
 * disconnect sheets on top of it. Data flows one way: LaunchedEffect blocks copy view-state flags
 * into local Compose state, which decides what is shown, and user choices go back to the view
 * model as DiscoverAction values through the private helpers below. Each secondary sheet pairs a
 * boolean flag with a ModalBottomSheetState, and two effects keep the two in step in both
 * directions. Analytics fire on connect success or failure, when a 60-second countdown ends, and
 * when the main sheet is hidden.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import analytics.AnalyticsManager
import android.widget.Toast
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.DiscoverEventType
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogDisconnectConfirm
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogError
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DisconnectBottomSheet
import co.garrebex.remote.vizio.ui.screen.discover.dialog.VerifyCodeBottomSheet
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog.DeviceNotSupportDialog
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverBottomSheet(
    sheetState: ModalBottomSheetState,
    viewModel: DiscoverViewModel,
    isWide: Boolean,
    device: Device?,
    isCompact: Boolean = true,
    onShowHowToConnect: () -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val screenHeight = LocalConfiguration.current.screenHeightDp

    val state by viewModel.viewState.collectAsState()
    // rememberUpdatedState makes these delegates always read the latest collected state;
    // isPairRequireLG is the key of the effect that opens the verify-code sheet.
    val listDevices by rememberUpdatedState(state.listDevices)
    val isPairRequireLG by rememberUpdatedState(state.isPairRequireLG)

    // The loading animation is loaded once and its progress loops forever; both are only passed
    // through to DiscoverSheetContent.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    val showErrorDialog = remember { mutableStateOf(false) }
    val showDialogNotSupport = remember { mutableStateOf(false) }
    val showDisconnectConfirm = remember { mutableStateOf(false) }
    val deviceSelected = remember { mutableStateOf<Device?>(null) }
    // hidePopup is written inside DiscoverSheetContent; a successful connect closes the main sheet
    // only while it is true.
    val hidePopup = remember { mutableStateOf(false) }
    // Set after the first Init, so Init and the screen track are posted at most once while this
    // composable stays in composition.
    var isInitialized by remember { mutableStateOf(false) }
    var isShowVerifyCodeBottomSheet by remember { mutableStateOf(false) }
    var isShowDisconnectBottomSheet by remember { mutableStateOf(false) }

    // skipHalfExpanded makes show() open the sheet fully, with no half-expanded stop.
    val verifyCodeModalSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val disconnectModalSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    LaunchedEffect(Unit) {
        if (!isInitialized) {
            viewModel.postAction(DiscoverAction.Init)
            AnalyticsManager.trackScreen("CONNECT_TV", "CONNECT_TV")
            isInitialized = true
        }
    }

    // Mirrors the view-state error flag into local state so the DialogError below follows it; the
    // effect reruns only when the flag changes.
    LaunchedEffect(state.isErrorDialog) {
        showErrorDialog.value = state.isErrorDialog
    }

    LaunchedEffect(state.isShowDialogSupport) {
        showDialogNotSupport.value = state.isShowDialogSupport
    }

    // Both a successful connect and hidePopup are needed; hide() suspends, so it runs in this
    // effect's coroutine after discovery is stopped.
    LaunchedEffect(state.isConnectSuccess) {
        if (state.isConnectSuccess && hidePopup.value) {
            AnalyticHelper.eventDiscover(
                DiscoverEventType.StartConnectDevice,
                nameDevice = state.deviceCurrent?.name ?: "",
                isConnectSuccess = true
            )
            viewModel.postAction(DiscoverAction.StopDiscover)
            sheetState.hide()
        }
    }

    // On failure an open verify-code sheet is closed, and the visibility effect further down then
    // clears its flag.
    LaunchedEffect(state.connectFail) {
        if (state.connectFail) {
            AnalyticHelper.eventDiscover(
                DiscoverEventType.StartConnectDevice,
                nameDevice = state.deviceCurrent?.name ?: "",
                isConnectSuccess = false
            )
            if (verifyCodeModalSheet.isVisible) {
                scope.launch {
                    verifyCodeModalSheet.hide()
                }
            }
            Toast.makeText(ctx, "Connect Fail.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Counts down once per second; when it reaches zero the discovery result is reported
    var timeLeft by remember { mutableIntStateOf(60) }

    // Each decrement changes the key and restarts the effect, which waits one more second; from 60
    // the report fires once about 60 seconds in, and at 0 nothing reschedules, so the count stops.
    LaunchedEffect(timeLeft) {
        if (timeLeft == 0) {
            AnalyticHelper.eventWifiStatus(!state.isWifiDisconnect)
            AnalyticHelper.eventDiscover(DiscoverEventType.StartDiscover, state.listDevices.isNotEmpty())
        }
        if (timeLeft > 0) {
            delay(1000L)
            timeLeft--
        }
    }

    // When a device is supplied while the main sheet is up, the sheet is closed.
    LaunchedEffect(device) {
        if (device != null && sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        }
    }

    // Only a true value opens the verify-code sheet; false leaves it as it is.
    LaunchedEffect(isPairRequireLG) {
        println("QQQQQ DiscoverBottomSheet $isPairRequireLG")
        if (isPairRequireLG) {
            isShowVerifyCodeBottomSheet = true
        }
    }

    // Flag-to-sheet direction: the sheet animates to match the flag.
    LaunchedEffect(isShowVerifyCodeBottomSheet) {
        println("QQQQQ DiscoverBottomSheet $isShowVerifyCodeBottomSheet")
        if (isShowVerifyCodeBottomSheet) {
            verifyCodeModalSheet.show()
        } else {
            verifyCodeModalSheet.hide()
        }
    }

    // Sheet-to-flag direction: a swipe or outside-tap dismissal makes isVisible false, which
    // clears the flag so VerifyCodeBottomSheet leaves composition and a later true can reopen it.
    LaunchedEffect(verifyCodeModalSheet.isVisible) {
        //detech hide bottomsheet
        if (!verifyCodeModalSheet.isVisible) {
            isShowVerifyCodeBottomSheet = false
        }
    }

    // Same two-way pairing as the verify-code sheet: the flag drives the disconnect sheet, and the
    // next effect clears the flag when the sheet is dismissed.
    LaunchedEffect((isShowDisconnectBottomSheet)) {
        if (isShowDisconnectBottomSheet) {
            disconnectModalSheet.show()
        } else {
            disconnectModalSheet.hide()
        }
    }

    LaunchedEffect(disconnectModalSheet.isVisible) {
        //detech hide bottomsheet
        if (!disconnectModalSheet.isVisible) {
            isShowDisconnectBottomSheet = false
        }
    }

    // content is empty, so the layout adds only the sheet itself on a transparent background; the
    // inner content reports disconnect requests through onShowDisconnectBottomSheet.
    ModalBottomSheetLayout(
        sheetContent = {
            DiscoverSheetContent(
                onShowHowToConnect = onShowHowToConnect,
                screenHeight = screenHeight,
                isWide = isWide,
                isCompact = isCompact,
                verifyCodeModalSheet = verifyCodeModalSheet,
                listDevices = listDevices,
                state = state,
                viewModel = viewModel,
                composition = composition,
                progress = progress,
                deviceSelected = deviceSelected,
                showDisconnectConfirm = showDisconnectConfirm,
                hidePopup = hidePopup,
                onShowDisconnectBottomSheet = { isShowDisconnectBottomSheet = it },
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        content = {}
    )

    // Closing the error dialog hides the verify-code sheet if it is visible and posts
    // PaidCodeErrorAction.
    if (showErrorDialog.value) {
        DialogError(
            textError = state.errorMess,
            onClose = { onPaidCodeError(verifyCodeModalSheet, scope, viewModel) })
    }

    // The sheet exists only while the flag is true; one callback sends the entered code and the
    // other sends a null code.
    if (isShowVerifyCodeBottomSheet) {
        VerifyCodeBottomSheet(
            verifyCodeLength = state.verifyCodeLength,
            verifyCodeModalSheet,
            { onSendPairCode(viewModel, it) },
            { onSendEmptyPairCode(viewModel) }
        )
    }

    //**************************************For Dialog *************************************************
    DeviceNotSupportDialog(isVisible = showDialogNotSupport.value, onClose = {
        onCloseDialog(viewModel)
    })

    //**************************************For Bottom Sheet *************************************************
    //Disconnect Bottom Sheet
    if (isShowDisconnectBottomSheet) {
        // Confirming posts the disconnect and hides the sheet; dismissing only hides it.
        DisconnectBottomSheet(
            disconnectModalSheet = disconnectModalSheet,
            onClick = { onDisconnectDevice(disconnectModalSheet, scope, viewModel) },
            onDismiss = { onHideSheet(scope, disconnectModalSheet) },
        )
    }

    // The dialog gets the mutable state so it can close itself; onConnect uses the device that the
    // sheet content put in deviceSelected.
    if (showDisconnectConfirm.value) {
        DialogDisconnectConfirm(
            showDialog = showDisconnectConfirm,
            onConnect = { onDisconnectAndConnect(deviceSelected.value, viewModel) },
        )
    }

    // Also runs on first composition, so if the main sheet starts hidden, ClearVerifyCode and
    // StopDiscover are posted at once.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            AnalyticsManager.trackScreen("CONNECT_TV", "CONNECT_TV")
            viewModel.postAction(DiscoverAction.ClearVerifyCode)
            viewModel.postAction(DiscoverAction.StopDiscover)
        }
    }
}

/**
 * Called from a click callback that cannot suspend, so hide() is launched in scope; the action is
 * posted without waiting for the animation.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun onPaidCodeError(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: DiscoverViewModel
) {
    if (sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }
    viewModel.postAction(DiscoverAction.PaidCodeErrorAction)
}

/**
 * The disconnect action is posted before the hide animation starts.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun onDisconnectDevice(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: DiscoverViewModel
) {
    viewModel.postAction(DiscoverAction.ActionDisconnectDevice)
    scope.launch { sheetState.hide() }
}

/**
 * A null selection posts nothing.
 */
private fun onDisconnectAndConnect(device: Device?, viewModel: DiscoverViewModel) {
    if (device != null) {
        viewModel.postAction(DiscoverAction.DisconnectAndConnectDevice(device))
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun onHideSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}

/**
 * Sends the pair-code action with null instead of an empty string.
 */
private fun onSendEmptyPairCode(viewModel: DiscoverViewModel) {
    viewModel.postAction(DiscoverAction.ActionSendPairCode(null))
}

private fun onCloseDialog(viewModel: DiscoverViewModel) {
    viewModel.postAction(DiscoverAction.CloseDialog)
}

private fun onSendPairCode(viewModel: DiscoverViewModel, code: String) {
    viewModel.postAction(DiscoverAction.ActionSendPairCode(code))
}

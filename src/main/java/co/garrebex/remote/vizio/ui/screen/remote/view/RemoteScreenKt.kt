/*
 * Builds the remote screen: a scaffold whose toolbar shows the connected device name and a power
 * action, and whose scrollable body hosts VizioScreen. A text-input bottom sheet and an
 * unsupported-device dialog are added after it. State comes one way from RemoteViewModel's
 * viewState flow, collected as Compose state. User actions go back the other way as RemoteAction
 * values passed to model.postAction, namely sending text, closing the dialog and powering off. The
 * premium flag is read from the LocalPremiumState composition local rather than from the view
 * model.
 */
@file:JvmName("RemoteScreenKt")

package co.garrebex.remote.vizio.ui.screen.remote.view

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.directionConnect
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog.DeviceNotSupportDialog
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioScreen
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.widget.ToolBarRemote

@Composable
fun RemoteScreen(
    navController: NavHostController,
    onDialogLimit: (() -> Unit)? = null,
    onDiscover: () -> Unit,
    model: RemoteViewModel = hiltViewModel(),
) {
    // Each new emission of the view model's state flow recomposes the screen with the latest
    // connection, device and dialog values.
    val viewState by model.viewState.collectAsState()
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    val isShowDialogSupport by rememberUpdatedState(viewState.isShowDialogSupport)
    val connectedDevice by rememberUpdatedState(viewState.deviceConnected)

    val scrollState = rememberScrollState()

    // The sheet starts hidden and its state is handed to InputTextBottomSheet below, which drives
    // showing and hiding.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it == ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true,
        )
    // Keyed on model, so the same callback instance survives recompositions and is rebuilt only if
    // a different view model is supplied.
    val onSend =
        remember(model) {
            { textContent: String ->
                model.postAction(RemoteAction.SendTextAction(textContent))
            }
        }
    val onClose = remember(model) { { model.postAction(RemoteAction.CloseDialog) } }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ToolBarRemote(
                connectedDevice?.name,
                R.drawable.ic_off,
                navController,
                {
                    // viewState is read inside the click lambda, so the click acts on the
                    // connection flag from the most recent composition.
                    directionConnect(
                        navController,
                        viewState.isConnected,
                        {
                            model.postAction(RemoteAction.PowerOff)
                        },
                        onDiscover,
                    )
                },
                isPremium,
                onDiscover,
            )
        },
        backgroundColor = ColorTransparent,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VizioScreen(
                navController,
                onDialogLimit,
                onDiscover,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    // These are emitted after the Scaffold, so in the composable's draw order they sit above the
    // scaffold content.
    InputTextBottomSheet(sheetState, onSend)
    DeviceNotSupportDialog(
        isShowDialogSupport,
        onClose,
    )
}

/**
 * Top-level dp spacing values that Java callers reach through the RemoteScreenKt class.
 */
val marginRemote = 20.dp
val paddingRemote = 10.dp

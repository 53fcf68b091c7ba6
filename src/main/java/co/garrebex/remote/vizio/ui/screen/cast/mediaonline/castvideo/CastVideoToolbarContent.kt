/*
 * Wires the browser toolbar for the video-casting screen to state the caller owns. Address-bar
 * input is written into the url holder. Close requests go to backScreen with the current cast
 * flag, the view model and the sheet state. Progress and visibility are read here and passed on as
 * plain values.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import co.garrebex.remote.vizio.ui.screen.browser.ToolbarBrowser
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CastVideoToolbarContent(
    navController: NavController,
    onTextUrl: MutableState<String>,
    scope: CoroutineScope,
    viewState: State<CastVideoState>,
    viewModel: CastVideoViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
    progress: State<Float>,
    visible: MutableState<Boolean>,
    url: MutableState<String>,
) {
    // Remembered without keys, so it keeps writing into the first url holder it received.
    val onUrl = remember {
        { value: String ->
            url.value = value
        }
    }
    // Keyed on its captured values, so a new scope, view model, callback or sheet state gives a
    // fresh lambda. isCast is read from viewState.value at click time, not during composition.
    val onClose = remember(scope, viewState, viewModel, onCloseDialog, modalBottomSheetState) {
        {
            backScreen(
                scope = scope,
                isCast = viewState.value.isCast,
                viewModel = viewModel,
                onCloseDialog = onCloseDialog,
                modalBottomSheetState = modalBottomSheetState,
            )
        }
    }
    // Reading progress.value and visible.value here makes this composable recompose whenever the
    // page reports a change.
    ToolbarBrowser(
        navController = navController,
        onTextUrl = onTextUrl,
        progress = progress.value,
        visible = visible.value,
        onUrl = onUrl,
        onClose = onClose,
    )
}

/*
 * Wraps a Material Scaffold around the caller's content and can draw two overlays above it. A
 * message dialog shows while the manager's baseViewAction flow holds a ShowDialog. Dismissing it
 * calls manager.hideDialog from a coroutine tied to this composition. A loading dialog shows while
 * the model's viewLoading status is Loading. With no manager or model, only the Scaffold renders.
 */
package co.garrebex.remote.vizio.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

@Composable
fun BaseView(
    modifier: Modifier = Modifier,
    manager: BaseViewManager? = null,
    model: BaseViewModel<*, *, *>? = null,
    topBar: @Composable () -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    floatingActionButton: @Composable () -> Unit = { },
    fabPosition: FabPosition = FabPosition.End,
    enabled: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    content: @Composable (PaddingValues) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // The initial value is null, so no dialog shows before the flow first emits.
    val dialogOpenCallback = manager?.baseViewAction?.collectAsState(null)

    val viewLoading = model?.viewLoading?.collectAsState(ViewLoading())

    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = fabPosition,
        isFloatingActionButtonDocked = enabled,
        backgroundColor = backgroundColor,
        content = { innerPadding ->
            content.invoke(innerPadding)

            val action = dialogOpenCallback?.value

            if (action is BaseViewAction.ShowDialog) {
                // The dialog stays up until the flow emits something other than ShowDialog.
                AppDialog(action.msg, onDismiss = { coroutineScope.launch { manager?.hideDialog() } })
            }

            if (viewLoading?.value?.viewStatus == ViewStatus.Loading) {
                // The empty dismiss callback and both flags off leave the spinner up until
                // viewStatus leaves Loading.
                Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
                    CircularLoadingView()
                }
            }
        }
    )
}

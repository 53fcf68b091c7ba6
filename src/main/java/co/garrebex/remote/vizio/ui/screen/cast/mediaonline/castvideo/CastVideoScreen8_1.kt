/*
 * Builds the toolbar for the cast video screen and gives it a back handler that runs backScreen
 * with the screen's scope, view model, dialog callback and bottom sheet state. The handler is
 * remembered with those five values as keys, so ToolBarCast keeps the same lambda instance until
 * one of them changes.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarCast
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar of the cast video screen; going back closes the cast session state through [backScreen].
 */
class CastVideoScreen8_1(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val onCloseDialog: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke() {
        val title = stringResource(R.string.slideshow)
        ToolBarCast(
            navController,
            title,
            androidx.compose.runtime.remember(
                scope,
                viewState,
                videoOnlineViewModel,
                onCloseDialog,
                modalBottomSheetState,
            ) {
                {
                    // isCast is read from viewState when back is pressed, not when the lambda is
                    // remembered, so a change in cast state needs no new lambda.
                    backScreen(
                        scope,
                        viewState.value.isCast,
                        videoOnlineViewModel,
                        onCloseDialog,
                        modalBottomSheetState,
                    )
                }
            },
        )
    }
}

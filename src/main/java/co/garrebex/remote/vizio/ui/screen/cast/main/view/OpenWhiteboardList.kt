/*
 * Closes the whiteboard sheet, then opens the whiteboard list screen; it must be called from a
 * coroutine.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.navigation.ScreenName

@OptIn(ExperimentalMaterialApi::class)
suspend fun openWhiteboardList(
    modalWhiteboardBottom: ModalBottomSheetState,
    navController: NavHostController
) {
    // Suspends until the sheet is hidden, so navigation follows the close.
    modalWhiteboardBottom.hide()
    navController.navigate(ScreenName.WhiteboardListScreen.route)
}

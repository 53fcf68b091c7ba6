/*
 * Opens a saved whiteboard when invoked. It navigates the captured NavController to the whiteboard
 * screen and passes the whole captured SavedModel as the argument, not just its id.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.navigation.NavController
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.navigateWithArg
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel

private class `WhiteboardListScreenKt$WhiteboardListScreen$3$1$1$2$1$1`(
    private val navController: NavController,
    private val item: SavedModel
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateWithArg(ScreenName.WhiteboardScreen, item)
    }
}

/*
 * Deletes one saved whiteboard when invoked, by posting a DeleteBoard action with the captured
 * item's id to the captured WhiteboardViewModel.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel

private class `WhiteboardListScreenKt$WhiteboardListScreen$3$1$1$2$2$1`(
    private val whiteboardViewModel: WhiteboardViewModel,
    private val item: SavedModel
) : Function0<Unit> {
    override fun invoke() {
        whiteboardViewModel.postAction(WhiteboardAction.DeleteBoard(item.id))
    }
}

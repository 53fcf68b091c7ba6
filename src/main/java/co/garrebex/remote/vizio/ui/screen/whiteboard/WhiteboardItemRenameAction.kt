/*
 * Starts a rename when invoked. It first stores the item's id in selectedId and then sets
 * isShowRename to true, so anything reading both states knows which board to rename.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.compose.runtime.MutableState
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel

private class `WhiteboardListScreenKt$WhiteboardListScreen$3$1$1$2$3$1`(
    private val selectedId: MutableState<String?>,
    private val item: SavedModel,
    private val isShowRename: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedId.value = item.id
        isShowRename.value = true
    }
}

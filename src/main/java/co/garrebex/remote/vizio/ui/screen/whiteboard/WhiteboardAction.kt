/*
 * Declares a closed set of whiteboard requests, so a `when` over them can cover every case without
 * an else branch.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import android.content.Context
import android.graphics.Bitmap
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem

sealed class WhiteboardAction {
    /**
     * Carries both undo and redo histories plus the drawn items and a thumbnail; id may be
     * omitted, and onDone takes a String.
     */
    class SaveBoard(
        val context: Context,
        val id: String? = null,
        val undo: List<Action<DrawnItem>>,
        val redo: List<Action<DrawnItem>>,
        val drawnItems: List<DrawnItem>,
        val bitmapThumbnail: Bitmap,
        val onDone: (String) -> Unit
    ) : WhiteboardAction()

    class DeleteBoard(val id: String) : WhiteboardAction()

    class UpdateName(val id: String, val name: String) : WhiteboardAction()

    class UpdateLoading(val isLoading: Boolean) : WhiteboardAction()
}

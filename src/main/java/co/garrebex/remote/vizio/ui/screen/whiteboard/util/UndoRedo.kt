package co.garrebex.remote.vizio.ui.screen.whiteboard.util

import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionType

/**
 * Undoes the last action and moves it to the redo stack. ADD and REMOVE hold the items added or
 * removed; MODIFY holds each item before and after the change, in pairs.
 */
fun performUndo(
    drawnItems: MutableList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>,
) {
    val action = undoStack.removeLastOrNull() ?: return
    apply(drawnItems, action, undo = true)
    redoStack.add(action)
}

/** Does again the last undone action and moves it back to the undo stack. */
fun performRedo(
    drawnItems: MutableList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>,
) {
    val action = redoStack.removeLastOrNull() ?: return
    apply(drawnItems, action, undo = false)
    undoStack.add(action)
}

private fun apply(drawnItems: MutableList<DrawnItem>, action: Action<DrawnItem>, undo: Boolean) {
    when (action.type) {
        ActionType.ADD -> if (undo) drawnItems.removeAll(action.items) else drawnItems.addAll(action.items)
        ActionType.REMOVE -> if (undo) drawnItems.addAll(action.items) else drawnItems.removeAll(action.items)
        ActionType.MODIFY -> action.items.chunked(2).forEach { (before, after) ->
            val from = if (undo) after else before
            val index = drawnItems.indexOfFirst { it.id == from.id }
            if (index >= 0) drawnItems[index] = if (undo) before else after
        }
    }
}

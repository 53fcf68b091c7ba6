/*
 * Whiteboard screen state: a loading flag plus saved boards, defaulting to false and empty.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel

data class WhiteboardState(
    val isLoading: Boolean = false,
    val savedBoards: List<SavedModel> = emptyList()
)

/*
 * Renders the saved-whiteboard list and, when asked, a rename dialog over it. The invoked
 * composable builds a LazyColumn whose content comes from buildLazyGridContent. That content reads
 * the board list from viewState and wires per-board open, delete and rename callbacks into
 * WhiteboardItem. Rename works through two shared MutableState holders: selectedId records which
 * board is being renamed, and isShowRename controls whether RenameDialog is shown. On confirm, an
 * UpdateName action is posted to the view model.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import co.garrebex.remote.vizio.ui.composables.VSpacing

class WhiteboardListScreenScaffoldContent(
    private val viewState: State<WhiteboardState>,
    private val navController: NavController,
    private val whiteboardViewModel: WhiteboardViewModel,
    private val screenHeight: Int,
    private val selectedId: MutableState<String?>,
    private val isShowRename: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The list-content lambda is rebuilt only when one of these four keys changes. It reads
        // viewState.value each time the lazy list runs it, so a new board list still shows without
        // rebuilding the lambda.
        val onBoardAction: LazyListScope.() -> Unit = remember(
            viewState, navController, whiteboardViewModel, screenHeight
        ) {
            buildLazyGridContent(
                viewState = viewState,
                navController = navController,
                whiteboardViewModel = whiteboardViewModel,
                screenHeight = screenHeight,
                selectedId = selectedId,
                isShowRename = isShowRename
            )
        }

        // The scaffold padding comes first, then 20dp on each side and 24dp on top, and only then
        // fillMaxSize, so the list fills whatever space the insets leave.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 20.dp)
                .padding(top = 24.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = onBoardAction
        )

        // The dialog is composed only while the flag is true, so setting isShowRename to false in
        // either callback removes it on the next recomposition.
        if (isShowRename.value) {
            val onRenameConfirm = remember(whiteboardViewModel) {
                handleRenameConfirm(
                    selectedId = selectedId,
                    isShowRename = isShowRename,
                    whiteboardViewModel = whiteboardViewModel
                )
            }
            val onRenameDismiss = remember {
                {
                    isShowRename.value = false
                }
            }
            RenameDialog(
                onRename = onRenameConfirm,
                onDismiss = onRenameDismiss
            )
        }
    }

    companion object {

        /**
         * Returns a LazyListScope builder rather than emitting items directly, so the caller can
         * remember it and pass it as the LazyColumn content.
         */
        fun buildLazyGridContent(
            viewState: State<WhiteboardState>,
            navController: NavController,
            whiteboardViewModel: WhiteboardViewModel,
            screenHeight: Int,
            selectedId: MutableState<String?>,
            isShowRename: MutableState<Boolean>
        ): LazyListScope.() -> Unit {
            return {

                // An empty list still produces exactly one item, the placeholder sized from
                // screenHeight, so the column is never blank.
                if (viewState.value.savedBoards.isEmpty()) {
                    item {
                        EmptyBoardsContent(screenHeight = screenHeight)
                    }
                } else {
                    // Items are keyed by whiteboard id, so item state follows a board when the
                    // list is reordered or when boards are added or removed.
                    itemsIndexed(
                        items = viewState.value.savedBoards,
                        key = { _, whiteboard -> whiteboard.id }
                    ) { _, whiteboard ->
                        key(whiteboard.id) {
                            // Each callback is keyed on the whiteboard value, so it is recreated
                            // when that board's data changes and never captures a stale copy.
                            val onOpen = remember(navController, whiteboard) {
                                handleOpenWhiteboard(
                                    navController = navController,
                                    whiteboard = whiteboard
                                )
                            }
                            val onDelete = remember(whiteboardViewModel, whiteboard) {
                                handleDeleteWhiteboard(
                                    whiteboardViewModel = whiteboardViewModel,
                                    whiteboard = whiteboard
                                )
                            }
                            val onRename = remember(whiteboard) {
                                handleRenameWhiteboard(
                                    selectedId = selectedId,
                                    whiteboard = whiteboard,
                                    isShowRename = isShowRename
                                )
                            }

                            WhiteboardItem(
                                item = whiteboard,
                                onOpen = onOpen,
                                onDelete = onDelete,
                                onRename = onRename
                            )

                            VSpacing(16.dp)
                        }
                    }
                }
            }
        }

        /**
         * Closes the dialog before posting, so it closes even when selectedId is null; in that
         * case no rename action is sent. The trailing Unit fixes the lambda type to (String) ->
         * Unit.
         */
        private fun handleRenameConfirm(
            selectedId: MutableState<String?>,
            isShowRename: MutableState<Boolean>,
            whiteboardViewModel: WhiteboardViewModel
        ) = { newName: String ->
            isShowRename.value = false
            selectedId.value?.let { id ->
                whiteboardViewModel.postAction(
                    WhiteboardAction.UpdateName(
                        id,
                        newName
                    )
                )
            }
            Unit
        }
    }
}

/*
 * Builds the saved-boards screen: a Scaffold whose header, footer and body come from helper
 * functions that return composable lambdas, fed with the view model's state, the premium flag and
 * the screen height. Two pieces of state live here and are shared with the body: selectedId, the
 * board picked for renaming, and isShowRename, whether the dialog is up. handleOpenWhiteboard,
 * handleDeleteWhiteboard and handleRenameWhiteboard turn a board into click lambdas for
 * WhiteboardItem, so navigation, the delete action and the state writes happen only when tapped.
 * RenameDialog returns the typed name through its callback.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.navigateWithArg
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import java.io.File

/** The saved boards, with the header, the new-board footer and the rename dialog. */
@Composable
fun WhiteboardListScreen(
    navController: NavController,
    whiteboardViewModel: WhiteboardViewModel = hiltViewModel(),
) {
    // A State that recomposes its readers each time the view model emits a new view state.
    val viewState = whiteboardViewModel.viewState.collectAsState()
    // Wraps the premium flag in a State that always holds the latest value, so lambdas built once
    // for the header and footer still read the current flag.
    val isPremium = rememberUpdatedState(LocalPremiumState.current.isPremium)
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The id of the board being renamed; it stays null until a rename is chosen from an item's
    // menu.
    val selectedId = remember { mutableStateOf<String?>(null) }
    val isShowRename = remember { mutableStateOf(false) }
    // Header, footer and body are functions that return composable lambdas; the body's lambda is
    // called right away with the Scaffold's padding.
    Scaffold(
        topBar = whiteboardListHeader(navController, isPremium),
        bottomBar = whiteboardListFooter(screenHeight, isPremium, viewState, navController),
        backgroundColor = Color6FF,
    ) { padding ->
        WhiteboardListScreenScaffoldContent(viewState, navController, whiteboardViewModel, screenHeight, selectedId, isShowRename)(padding)
    }
}

/**
 * Returns a lambda, so nothing navigates until it runs; the whole SavedModel goes along as the
 * screen's argument.
 */
internal fun handleOpenWhiteboard(navController: NavController, whiteboard: SavedModel): () -> Unit =
    { navController.navigateWithArg(ScreenName.WhiteboardScreen, whiteboard) }

/**
 * Only the board's id goes into the DeleteBoard action.
 */
internal fun handleDeleteWhiteboard(whiteboardViewModel: WhiteboardViewModel, whiteboard: SavedModel): () -> Unit =
    { whiteboardViewModel.postAction(WhiteboardAction.DeleteBoard(whiteboard.id)) }

/**
 * Sets the id before raising the flag, so whatever shows the dialog already knows which board it
 * is for.
 */
internal fun handleRenameWhiteboard(
    selectedId: androidx.compose.runtime.MutableState<String?>,
    whiteboard: SavedModel,
    isShowRename: androidx.compose.runtime.MutableState<Boolean>,
): () -> Unit = {
    selectedId.value = whiteboard.id
    isShowRename.value = true
}

/**
 * Calls the item lambda that whiteboardPlaceholderItem returns with this LazyItemScope as its
 * receiver.
 */
@Composable
internal fun LazyItemScope.EmptyBoardsContent(screenHeight: Int) = whiteboardPlaceholderItem(screenHeight)(this)

/** A saved board: its thumbnail, title and date, and a menu to rename or delete it. */
@Composable
internal fun WhiteboardItem(item: SavedModel, onOpen: () -> Unit, onDelete: () -> Unit, onRename: () -> Unit) {
    // Whether this item's dropdown menu is open; each item keeps its own.
    var menu by remember { mutableStateOf(false) }
    // Keyed on the path, so the file is decoded once per thumbnail path and not on every
    // recomposition; null when the file is missing or cannot be decoded.
    val thumbnail = remember(item.thumbnail) {
        File(item.thumbnail).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path)?.asImageBitmap() }
    }
    Row(
        Modifier.fillMaxWidth().background(ColorC1D, RoundedCornerShape(12.dp)).clickableSingle(onClick = onOpen).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no thumbnail nothing is drawn here, and the title column starts at the row's left
        // padding.
        thumbnail?.let { Image(it, item.title, Modifier.size(64.dp)) }
        // weight(1f) gives the text all the width that the thumbnail and the menu button leave,
        // which keeps the button at the right edge.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(item.title, style = AppTextStyle.typography.h3.copy(color = ColorWhite))
            Text("${item.date} ${item.time}", style = AppTextStyle.typography.caption.copy(color = ColorB9A))
        }
        IconButton(onClick = { menu = true }) {
            Icon(Icons.Filled.MoreVert, null, tint = ColorWhite)
            // Placed inside the IconButton, so the menu opens anchored to that button.
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                // The menu closes first, then the callback runs.
                DropdownMenuItem(onClick = { menu = false; onRename() }) { Text(stringResource(R.string.rename)) }
                DropdownMenuItem(onClick = { menu = false; onDelete() }) { Text(stringResource(R.string.delete)) }
            }
        }
    }
}

/** Asks for a board's new name. */
@Composable
internal fun RenameDialog(onRename: (String) -> Unit, onDismiss: () -> Unit) {
    // Starts empty each time the dialog enters composition; an empty or blank name is never passed
    // to onRename.
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.rename)) },
        text = {
            Column {
                Text(stringResource(R.string.rename_description))
                TextField(name, { name = it }, singleLine = true)
            }
        },
        confirmButton = { TextButton(onClick = { if (name.isNotBlank()) onRename(name) }) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

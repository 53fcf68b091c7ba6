/*
 * Draws the whiteboard's top toolbar and handles the buttons that need no outside help. The undo,
 * redo and clear buttons change the shared drawnItems list and the two history stacks passed in by
 * the caller, so the caller owns that state and sees each change. Back and save are handed to
 * caller callbacks, and the cast button opens the system cast settings. Every button is drawn by
 * one shared rounded icon-button composable.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionType
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.performRedo
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.performUndo
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lays out three groups with SpaceBetween: back on the left, the editing cluster in the middle,
 * and cast on the right.
 */
@Composable
fun UpperBar(
    drawnItems: SnapshotStateList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>,
    onDownload: () -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit
) {
    // Read once during composition so the cast click handler can use it later to start an activity
    // or show a toast.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 28.dp)
            .padding(horizontal = AppDimens.regularSpacing)
            .fillMaxWidth(1f)
    ) {
        // Only this button gets a solid fill and a white tint; the others keep the translucent
        // fill and the default gray tint.
        UpperBarIconButton(
            icon = painterResource(id = R.drawable.arrow_back_24px),
            backgroundColor = ColorC1D,
            tint = Color.White,
            onClick = { onBack() }
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Undo and redo pass the same three collections in the same order, so both directions
            // move actions between one pair of stacks.
            UpperBarIconButton(
                icon = painterResource(id = R.drawable.undo_24px),
                backgroundColor = Color(0x14000000),
                onClick = {
                    undo(drawnItems, undoStack, redoStack)
                }
            )

            UpperBarIconButton(
                icon = painterResource(id = R.drawable.redo_24px),
                backgroundColor = Color(0x14000000),
                onClick = {
                    redo(drawnItems, undoStack, redoStack)
                }
            )


            UpperBarIconButton(
                icon = painterResource(id = R.drawable.save_24px),
                backgroundColor = Color(0x14000000),
                onClick = { onSave() }
            )

            // Clearing is recorded as one history entry rather than being a reset outside the
            // history.
            UpperBarIconButton(
                icon = painterResource(id = R.drawable.delete_24px),
                backgroundColor = Color(0x14000000),
                onClick = {
                    clearDrawing(drawnItems, undoStack, redoStack)
                }
            )
        }
        // Needs the composition's Context because the settings screen is launched from outside
        // this composable.
        UpperBarIconButton(
            icon = painterResource(id = R.drawable.cast_24px),
            backgroundColor = Color(0x14000000),
            onClick = {
                openCastSettings(context)
            }
        )
    }
}

/**
 * Gives every toolbar button a 32 dp rounded square with 12 dp corners, and insets the icon by 5
 * dp on each side.
 */
@Composable
fun UpperBarIconButton(
    icon: Painter,
    backgroundColor: Color,
    tint: Color = Color.DarkGray,
    onClick: () -> Unit
) {
    // The background is painted with its own rounded shape, and the clip then bounds the button's
    // content and touch ripple to the same corners.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(32.dp)
            .background(backgroundColor, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .fillMaxSize(),
            tint = tint
        )
    }
}

/**
 * Does nothing on an empty board, so an empty clear adds no history entry. For example, with three
 * items on the board, the undo stack grows by one REMOVE action holding all three, and the board
 * drops to zero items.
 */
private fun clearDrawing(
    drawnItems: SnapshotStateList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>
) {
    if (drawnItems.isNotEmpty()) {
        // Record the whole cleared content so the removal can be undone
        undoStack.add(Action(ActionType.REMOVE, drawnItems.toList()))
        drawnItems.clear()
        // A new action starts a new branch of history, so actions undone before the clear can no
        // longer be redone.
        redoStack.clear()
    }
}

/**
 * The guard keeps performUndo from being called when there is no history; a tap then does nothing.
 */
private fun undo(
    drawnItems: SnapshotStateList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>
) {
    if (undoStack.size >= 1) {
        performUndo(
            drawnItems = drawnItems,
            undoStack = undoStack,
            redoStack = redoStack
        )
    }
}

/**
 * Same guard as undo, but on the redo stack.
 */
private fun redo(
    drawnItems: SnapshotStateList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>
) {
    if (redoStack.isNotEmpty()) {
        performRedo(
            drawnItems = drawnItems,
            undoStack = undoStack,
            redoStack = redoStack
        )
    }
}

private fun openCastSettings(context: Context) {
    val intent = Intent(android.provider.Settings.ACTION_CAST_SETTINGS).apply {
        // Needed when the Context is not an Activity; without it startActivity would throw.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // Checks first whether any activity handles the action. The catches below still handle the
    // case where launching fails after this check.
    if (intent.resolveActivity(context.packageManager) != null) {
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // Each failure path shows the same toast, posted through a Main-dispatcher coroutine
            // so it runs on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "No cast settings available", Toast.LENGTH_SHORT).show()
            }
        } catch (_: Throwable) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "No cast settings available", Toast.LENGTH_SHORT).show()
            }
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, "No cast settings available", Toast.LENGTH_SHORT).show()
        }
    }
}

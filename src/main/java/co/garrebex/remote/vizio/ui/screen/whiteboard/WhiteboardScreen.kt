/*
 * Hosts the whiteboard editor: it holds the drawing, the undo and redo lists and the current tool
 * settings in remembered state, and draws them through Whiteboard, which has a capture controller
 * attached. Saving captures the rendered board as an ARGB_8888 bitmap and posts a SaveBoard action
 * to the view model together with the lists, the bitmap and a completion callback. A saved flag is
 * cleared whenever the drawn item list changes and is set again only from a SaveBoard callback.
 * The third UpperBar callback reads that flag to choose between opening SaveWhiteboardDialog and
 * popping the back stack. While the view model reports loading, a dimmed overlay with a spinner
 * covers the screen.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.mladkit.component.BannerAdComponent
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.widget.clickableSingle
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import kotlinx.coroutines.launch

/**
 * The undoStack, redoStack and drawnItems arguments seed state only on first composition, because
 * the remember blocks below ignore later values; id is the board id sent with the first save and
 * defaults to null.
 */
@Composable
fun WhiteboardScreen(
    navController: NavController,
    id: String? = null,
    undoStack: MutableList<Action<DrawnItem>> = arrayListOf(),
    redoStack: MutableList<Action<DrawnItem>> = arrayListOf(),
    drawnItems: List<DrawnItem> = arrayListOf(),
    whiteboardViewModel: WhiteboardViewModel = hiltViewModel()
) {
    val drawInfo = remember {
        mutableStateOf(DrawInfo())
    }

    // The first-composition list instance is kept as it is, and Whiteboard and SaveBoard share and
    // change it in place; the default ArrayList is not snapshot state, so changes to it do not by
    // themselves recompose or reach the flow below.
    val undoStackState = remember { undoStack }

    val redoStackState = remember { redoStack }

    // The items are copied into a snapshot state list so that changes made by Whiteboard trigger
    // recomposition and reach the snapshotFlow below; later changes to the drawnItems argument are
    // not copied in.
    val drawnItemsState = remember { mutableStateListOf<DrawnItem>().apply { addAll(drawnItems) } }

    val captureController = rememberCaptureController()

    val selectedImage = remember {
        mutableStateOf<ImageBitmap?>(null)
    }

    val savedState = remember {
        mutableStateOf(true)
    }

    val saveDialogVisible = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val state = LocalPremiumState.current
    val scope = rememberCoroutineScope()
    val viewState by whiteboardViewModel.viewState.collectAsState()

    // Holds the id sent with each save. The second UpperBar callback replaces it with the value
    // SaveBoard hands back, so a board that started with a null id is sent with that returned id
    // the next time it is saved.
    val idWhiteboard = remember {
        mutableStateOf(id)
    }

    // Keeps the premium flag current whenever LocalPremiumState changes, so the banner below
    // appears or disappears without any other trigger.
    val isPremium by rememberUpdatedState(state.isPremium)

    // Any change to the drawing marks the board as unsaved
    LaunchedEffect(drawnItemsState, undoStackState, redoStackState) {
        // Each read takes a copy with toList, and snapshotFlow emits when collection starts and
        // again whenever a new copy is unequal to the last one; for example, adding a stroke to
        // two items gives three, and undoing it gives two again, and each of these emissions
        // clears savedState.
        snapshotFlow { drawnItemsState.toList() }.collect {
            savedState.value = false
        }
    }

    Box(
        modifier = Modifier
    ) {
        // Only this composable carries the capturable modifier, so captureAsync renders the board
        // itself; the Toolbar and banner are siblings in the Box and are drawn over it without
        // being part of the capture.
        Whiteboard(
            modifier = Modifier.capturable(captureController),
            drawInfo = drawInfo.value,
            drawnItems = drawnItemsState,
            undoStack = undoStackState,
            redoStack = redoStackState,
            selectedImage = selectedImage.value
        )

        // Positional callbacks in this order: capture only, save and stay, then the exit decision.
        UpperBar(
            drawnItemsState,
            undoStackState,
            redoStackState,
            {
                // The capture is stored in selectedImage, which is passed straight back into
                // Whiteboard on the next recomposition.
                scope.launch {
                    selectedImage.value =
                        captureController.captureAsync(Bitmap.Config.ARGB_8888).await()
                }
            },
            {
                scope.launch {
                    // Returns without doing anything while the board is marked saved, so repeated
                    // taps are ignored until the drawing changes again.
                    if (savedState.value) return@launch
                    saveDialogVisible.value = false
                    scope.launch {
                        // Loading is switched on before the capture so the overlay covers both the
                        // capture and the save; only the SaveBoard callback switches it off.
                        whiteboardViewModel.postAction(WhiteboardAction.UpdateLoading(true))
                        selectedImage.value =
                            captureController.captureAsync(Bitmap.Config.ARGB_8888).await()
                        selectedImage.value?.let { bitmap ->
                            whiteboardViewModel.postAction(
                                WhiteboardAction.SaveBoard(
                                    context,
                                    idWhiteboard.value,
                                    undoStackState,
                                    redoStackState,
                                    drawnItemsState,
                                    bitmap.asAndroidBitmap()
                                ) {
                                    // The returned id replaces the current one, so the next save
                                    // is sent with it.
                                    idWhiteboard.value = it
                                    savedState.value = true
                                    whiteboardViewModel.postAction(
                                        WhiteboardAction.UpdateLoading(
                                            false
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            },
            {
                // The prompt appears only when there is something drawn and it is unsaved; an
                // empty board always pops straight back, whatever the flag says.
                if (drawnItemsState.isNotEmpty() && !savedState.value) {
                    saveDialogVisible.value = true
                } else {
                    navController.popBackStack()
                }
            }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Toolbar(drawInfo = drawInfo.value, setDrawInfo = {
                drawInfo.value = it
            })

            // The banner ad is shown only while the user is not premium.
            if (!isPremium) {
                BannerAdComponent(AppEnvConfig.bannerAdIdAdmob)
            }
        }

        // The dialog's save path repeats the capture-and-save sequence, but its callback pops the
        // back stack instead of storing the returned id or clearing loading, since the screen is
        // being left. Dismissing discards the changes and leaves.
        if (saveDialogVisible.value) {
            SaveWhiteboardDialog(
                onSave = {
                    saveDialogVisible.value = false
                    scope.launch {
                        whiteboardViewModel.postAction(WhiteboardAction.UpdateLoading(true))
                        selectedImage.value =
                            captureController.captureAsync(Bitmap.Config.ARGB_8888).await()
                        selectedImage.value?.let { bitmap ->
                            whiteboardViewModel.postAction(
                                WhiteboardAction.SaveBoard(
                                    context,
                                    idWhiteboard.value,
                                    undoStackState,
                                    redoStackState,
                                    drawnItemsState,
                                    bitmap.asAndroidBitmap()
                                ) {
                                    savedState.value = true
                                    navController.popBackStack()
                                }
                            )
                        }
                    }
                },
                onDismiss = {
                    saveDialogVisible.value = false
                    navController.popBackStack()
                },
            )
        }

        // The overlay is the last child of the Box, so it draws above everything else; 0x99000000
        // is black at about 60 percent opacity.
        if (viewState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x99000000)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color.White)
            }
        }
    }
}

/**
 * onDismiss is wired both to the Dialog's dismiss request and to the Cancel button, so a back
 * press or a tap outside the dialog acts the same as Cancel.
 */
@Composable
fun SaveWhiteboardDialog(onSave: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The background uses its own rounded shape with a regularSpacing radius; the clip comes
        // after it, so the 24-percent corner clip applies only to the content drawn inside, not to
        // that background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D, shape = RoundedCornerShape(AppDimens.regularSpacing))
                .clip(RoundedCornerShape(24))
        ) {
            Column(
                modifier = Modifier.padding(AppDimens.regularSpacing)
            ) {
                // One line, centred and ellipsized, so a long translated title cannot push the
                // buttons down.
                Text(
                    text = stringResource(R.string.save_your_changes),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTextStyle.SFCompactBold,
                        lineHeight = 21.48.sp,
                    )
                )
                VSpacing(AppDimens.regularSpacing)
                // The description is limited to two lines with an ellipsis and indented by 18dp to
                // line up with the button row below.
                Text(
                    text = stringResource(R.string.save_your_changes_description),
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = ColorB9A,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTextStyle.SFCompactRegular,
                        lineHeight = 20.sp,
                    )
                )
                VSpacing(AppDimens.regularSpacing)

                // The 16dp spacing sits between the two buttons, and each button takes weight 1f,
                // so they split the remaining width evenly.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The background is drawn first and the clip follows it, so both the fill and
                    // the click ripple stay inside the 8dp rounded corners.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .background(
                                Color.White.copy(alpha = 0.1f),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .clickableSingle(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTextStyle.SFCompactRegular,
                                lineHeight = 21.sp,
                            )
                        )
                    }

                    // The Save button has the same size and shape as Cancel and runs onSave, which
                    // closes the dialog and then starts the save.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .background(Color(0xFF3B5EF3), shape = RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .clickableSingle(onClick = onSave),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.save),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTextStyle.SFCompactRegular,
                                lineHeight = 21.sp,
                            )
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows a confirmation dialog asking to connect to a new device, with Cancel and Connect buttons
 * side by side, and keeps its visibility in the caller's MutableState<Boolean>. Unlike the allow
 * dialog, a back press or outside tap closes this one. The dismiss request, Cancel and Connect all
 * set the flag false. Connect also runs onConnect, and does so before clearing the flag, so the
 * callback runs while the flag still reads true.
 */
@file:JvmName("DialogDisconnectConfirmKt")

package co.garrebex.remote.vizio.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.compose.ui.window.Dialog

@Composable
fun DialogDisconnectConfirm(
    showDialog: MutableState<Boolean>,
    onConnect: () -> Unit
) {
    // The dismiss request goes to hideDialog, so a back press or an outside tap closes the dialog
    // without calling onConnect.
    Dialog(
        { hideDialog(showDialog) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D, RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines = 1 keeps the prompt on a single line, and longer text is clipped.
            Text(
                text = stringResource(R.string.connect_to_new_device),
                modifier = Modifier
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    lineHeight = 19.sp
                )
            )
            // Each button gets weight(1f), so the row's width is split evenly: in a 280dp-wide row
            // each button is 140dp wide.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only hides the dialog and never calls onConnect.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            dismissDialog(showDialog)
                        },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorWhite,
                        fontSize = 14.sp
                    )
                )

                // Connect is the only path in this dialog that invokes onConnect.
                Text(
                    text = stringResource(R.string.connect),
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            confirmConnect(onConnect, showDialog)
                        },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorWhite,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}

/**
 * Target of the dialog's dismiss request; it clears the flag and runs no callback.
 */
private fun hideDialog(showDialog: MutableState<Boolean>) {
    showDialog.value = false
}

/**
 * The callback runs first and the dialog is hidden after it, so if onConnect throws, the flag
 * stays true and the dialog remains visible.
 */
private fun confirmConnect(onConnect: () -> Unit, showDialog: MutableState<Boolean>) {
    onConnect()
    showDialog.value = false
}

/**
 * Sets the flag false with no callback, which has the same effect as a dismiss request.
 */
private fun dismissDialog(showDialog: MutableState<Boolean>) {
    showDialog.value = false
}

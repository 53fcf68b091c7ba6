/*
 * Shows a modal permission prompt with a title, a description and two buttons, tied to a
 * MutableState flag owned by the caller. The composable never reads showDialog and only writes it.
 * A back press or outside tap sets it to true, the later button sets it to false, and the settings
 * button calls onOpen and then sets it to false. This function renders whenever it is composed, so
 * hiding the dialog is left to whoever composes it.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson

import co.garrebex.remote.vizio.ui.theme.bodySmall
import co.garrebex.remote.vizio.ui.theme.displayLarge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.vizio.R.string
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color127
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Writes true unconditionally, so repeated dismiss requests leave the flag true.
 */
private fun openDialog(showDialog: MutableState<Boolean>) {
    showDialog.value = true
}

@Composable
fun PermissionDialog(
    showDialog: MutableState<Boolean>,
    onOpen:()->Unit,
) {
    // Body text size; the title uses fontTitle and both buttons use a fixed 18sp with 21sp line
    // height.
    val fontSize = 14.sp
    val fontTitle = 24.sp
    // A dismiss request keeps the dialog shown
    Dialog(onDismissRequest = {
        openDialog(showDialog)
    }) {
        // background comes before padding, so the rounded card fill reaches the edges and the
        // content sits 16dp in from the sides and 12dp from top and bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color127, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // maxLines = 1 cuts a long translated title to one line, using Text's default clip
            // overflow.
            Text(
                text = stringResource(string.permission_dialog_title),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite,
                    fontSize = fontTitle
                )
            )

            // The description may wrap to at most five lines before it is clipped.
            Text(
                text = stringResource(id = string.permission_dialog_description),
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                maxLines = 5,
                style = AppTextStyle.typography.bodySmall.copy(
                    color = ColorWhite,
                    fontSize = fontSize
                )
            )

            // Both buttons get weight 1f, so they split the width left after 32dp of padding on
            // each side: in a 300dp row each gets (300 - 64) / 2 = 118dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 12.dp)
            ) {
                // Later button: clears the flag without calling onOpen; its transparent background
                // leaves only the text visible.
                Text(
                    text = stringResource(string.latter),
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            showDialog.value = false
                        }
                        .background(
                            color = Color.Transparent,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.displayLarge.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 21.sp
                    )
                )

                // Settings button: the modifiers apply the click area, then the rounded colored
                // fill, then 8dp of vertical padding, so the fill and the tap target both include
                // that padding.
                Text(
                    text = stringResource(id = string.setting),
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            // onOpen runs before the flag is cleared, so the callback still sees
                            // showDialog as true.
                            onOpen()
                            showDialog.value = false
                        }
                        .background(
                            color = Color7FC,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.displayLarge.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 21.sp
                    )
                )
            }
        }
    }
}

/*
 * Shows a modal dialog with a not-supported message and one close action. Nothing is composed
 * while isVisible is false. Both the dialog's dismiss request and a tap on the close text call
 * onClose, so the caller owns the visibility flag and must clear it in onClose for the dialog to
 * disappear. Apart from that flag, the dialog keeps no state of its own.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

@Composable
fun DeviceNotSupportDialog(
    isVisible: Boolean,
    onClose: () -> Unit,
) {
    if (isVisible)
        // Compose's Dialog raises onDismissRequest on a back press or a tap outside the content,
        // so both of these close the dialog the same way the close text does.
        Dialog(onDismissRequest = { onClose() }) {
            // The column takes the full width of the dialog window, with a rounded dark background
            // drawn before the 24 dp inner padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(ColorC1D, RoundedCornerShape(8.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The description wraps to at most five centered lines, and anything beyond the
                // fifth line is cut off.
                Text(
                    text = stringResource(R.string.not_support_description),
                    modifier = Modifier.padding(vertical = 16.dp),
                    maxLines = 5,
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 19.sp
                    )
                )
                // The close action is plain text made clickable through clickableSingle rather
                // than a button, and it is held to one centered line.
                Text(
                    text = stringResource(R.string.close),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .clickableSingle(onClick = { onClose() }),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = ColorWhite,
                        fontSize = 16.sp,
                        lineHeight = 19.sp
                    )
                )
            }
        }
}

/*
 * Shows a modal error dialog with a fixed localized heading, the caller's message and a close
 * button that calls onClose. The composable keeps no state of its own. The caller decides whether
 * it is in composition and should remove it from onClose, because back presses and outside taps do
 * nothing here.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog

import co.garrebex.remote.vizio.ui.theme.bodyLarge
import co.garrebex.remote.vizio.ui.theme.headlineSmall
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import co.garrebex.remote.vizio.ui.theme.Color127
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * textError appears as given in a single centered line. Nothing is trimmed or checked, so an empty
 * string leaves a blank padded row between the heading and the button.
 */
@Composable
fun DialogError(
    textError: String,
    onClose: () -> Unit,
) {
    // Dismiss requests are ignored; the dialog closes only through the close button.
    Dialog(
        onDismissRequest = {},
    ) {
        // The background is applied before the padding, so the 16dp inner spacing falls inside the
        // rounded colored card rather than outside it. Content is stacked from the top and
        // centered horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(Color127, shape = RoundedCornerShape(16.dp))
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The heading text comes from resources and is limited to one line, so a long
            // translation is cut off instead of pushing the message down.
            Text(
                text = stringResource(id = R.string.error),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.headlineSmall.copy(
                    color = ColorWhite,
                    fontSize = 24.sp,
                ),
            )

            // With maxLines = 1, a message longer than the dialog width is clipped to its first
            // line and never wraps, so the full error text may not be visible.
            Text(
                text = textError,
                modifier = Modifier.padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.bodyLarge.copy(
                    color = ColorWhite,
                    fontSize = 14.sp,
                ),
            )

            // The click modifier comes before background and padding, so the tappable area covers
            // the whole rounded button, padding included, not just the label. This is the dialog's
            // only way to close.
            Text(
                text = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickableSingle { onClose() }
                    .background(ColorC16, shape = RoundedCornerShape(12.dp))
                    .padding(
                        horizontal = 32.dp,
                        vertical = 12.dp,
                    ),

                style = AppTextStyle.typography.headlineSmall.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                ),
            )
        }
    }
}

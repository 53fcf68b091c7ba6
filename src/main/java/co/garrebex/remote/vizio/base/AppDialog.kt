package co.garrebex.remote.vizio.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import co.garrebex.remote.vizio.ui.composables.AppButton
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.AppThemeManager
import androidx.compose.ui.window.Dialog

/**
 * Shows msg centred above a single button; the button and the Dialog both receive onDismiss, so either
 * path runs the same callback.
 */
@Composable
fun AppDialog(
    msg: String,
    onDismiss: () -> Unit,
) {
    val contentColor = AppThemeManager.colorTheme.primary

    // One shape feeds both background and clip, so the painted fill and the clipped content keep
    // the same corners.
    val dialogShape = RoundedCornerShape(AppDimens.regularSpacing)

    Dialog(onDismiss) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(contentColor, dialogShape)
                    .clip(dialogShape),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(Modifier.padding(AppDimens.regularSpacing)) {
                Text(
                    msg,
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.body1,
                )

                VSpacing(AppDimens.regularSpacing)

                // Same onDismiss as the Dialog: it closes only if the caller's callback clears
                // the state that shows it.
                AppButton(onClick = onDismiss) {
                    Text(text = "Dimiss")
                }
            }
        }
    }
}

/*
 * Shows a modal dialog with an image, a description and a single got-it button. Its visibility is
 * driven by the caller's MutableState<Boolean> flag. A dismiss request from the platform writes
 * true back into the flag instead of clearing it, so the button is the only path that sets it
 * false. That path clears the flag first and then runs onGotIt, so the callback already sees the
 * dialog marked hidden.
 */
@file:JvmName("DialogAllowKt")

package co.garrebex.remote.vizio.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorA31
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.compose.ui.window.Dialog

@Composable
fun DialogAllow(
    showDialog: MutableState<Boolean>,
    onGotIt: () -> Unit
) {
    // The positional first argument is onDismissRequest, which Compose's Dialog calls on a back
    // press or a tap outside when its default properties are in effect.
    Dialog(
        { markDialogShown(showDialog) }
    ) {
        // The rounded background is drawn before the padding, so the 16dp/24dp padding insets the
        // content inside the coloured card rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color6FF, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(2f) makes the height half the width, so a 300dp-wide image is 150dp
            // tall.
            Image(
                painter = painterResource(R.drawable.bg_allow),
                contentDescription = "icon_allow",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
            )
            // Longer translations are cut off after five lines.
            Text(
                text = stringResource(R.string.dialog_allow_description),
                modifier = Modifier
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 5,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorA31,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )

            // Modifier order matters here: the click handler comes first, so its touch area covers
            // the background and the 32dp/12dp padding around the label, not just the text.
            Text(
                text = stringResource(R.string.lb_got_it),
                modifier = Modifier
                    .clickableSingle {
                        dismissAndGotIt(showDialog, onGotIt)
                    }
                    .background(Color7FC, RoundedCornerShape(12.dp))
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                )
            )
        }
    }
}

// A dismiss request keeps the dialog showing; only the button closes it.
private fun markDialogShown(showDialog: MutableState<Boolean>) {
    showDialog.value = true
}

/**
 * The flag is set false before onGotIt runs, so if onGotIt sets it true again, that later write
 * wins and the dialog stays up.
 */
private fun dismissAndGotIt(showDialog: MutableState<Boolean>, onGotIt: () -> Unit) {
    showDialog.value = false
    onGotIt()
}

/*
 * Shows a modal wifi-disconnected prompt whenever the caller's flag is true, with two actions:
 * open the system wifi settings screen, or run the caller's continue callback. The caller owns the
 * visibility flag. This composable reads it on every recomposition and only ever writes true to
 * it, so hiding the dialog is left to the caller. The settings action is launched through the
 * hosting activity, which must be a MainActivity.
 */
package co.garrebex.remote.vizio.ui.screen.internet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import android.content.Intent
import android.provider.Settings
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.MainActivity
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.compose.ui.text.font.FontWeight

/**
 * onShow is both input and output: its value decides whether anything is drawn, and the dismiss
 * handler writes to it. onContinue is forwarded unchanged to the Continue button's click handler.
 */
@Composable
fun InternetConnectDialog(
    onShow: MutableState<Boolean>,
    onContinue: () -> Unit
) {
    // The cast needs this composable to be hosted under a MainActivity context. Any other context,
    // such as a preview or a different activity, makes this line throw ClassCastException before
    // anything is drawn.
    val activity = LocalContext.current as MainActivity
    // When the flag is false nothing is composed, so the Dialog window leaves composition. Setting
    // the flag back to true creates it again.
    if (onShow.value) {
        // Dismissing keeps the dialog visible until the user picks an action
        Dialog(
            onDismissRequest = { onShow.value = true }
        ) {
            // The rounded background is applied before the padding, so the 24dp-corner fill covers
            // the padded area. Content sits 24dp in from the sides and 20dp from the top and
            // bottom.
            Column(
                modifier = Modifier
                    .background(
                        color = Color6FF, shape = RoundedCornerShape(24.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_discover_wifi),
                    contentDescription = "",
                    modifier = Modifier.size(200.dp)
                )
                VSpacing(AppDimens.mediumSpacing)
                Text(
                    text = "Please check your wifi",
                    style = AppTextStyle.typography.h1.copy(
                        color = ColorWhite,
                        fontSize = 16.sp
                    ),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                )
                Text(
                    text = "Your wifi is disconnected",
                    style = AppTextStyle.typography.h3.copy(
                        color = ColorWhite,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                )
                // The settings intent is started from the activity without touching onShow. When
                // the user comes back from settings, the dialog is therefore still showing until
                // the caller clears the flag.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(ColorC16, RoundedCornerShape(12.dp))
                        .clickableSingle(onClick = {
                            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Connect Wifi",
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontWeight = FontWeight.SemiBold
                        ),
                        modifier = Modifier.align(
                            Alignment.Center
                        )
                    )
                }
                // A small gap separates the two 48dp buttons. They share the same background and
                // shape and differ only in label and action.
                VSpacing(AppDimens.smallSpacing)
                // This composable never clears onShow itself, so the caller has to set it to
                // false, in onContinue or elsewhere, for the dialog to close.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(ColorC16, RoundedCornerShape(12.dp))
                        .clickableSingle(onClick = onContinue),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Continue",
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontWeight = FontWeight.SemiBold
                        ),
                        modifier = Modifier.align(
                            Alignment.Center
                        )
                    )
                }
            }
        }
    }
}

/*
 * Provides building blocks for a Glance app widget: two full-panel prompts, a volume control and a
 * premium gate for click actions. ConnectView and PremiumView each stack content in a centered
 * column inside a 360dp rounded box. Each ends in a full-width button that hands control to the
 * caller's callback. VolButtonHorizontal lays two clickable icons over a stretched background
 * image, and each icon calls its own callback. checkOnClick touches only the MutableState the
 * caller passes in, setting it to true instead of running the action when
 * WidgetStateHelper.isPremium() returns false.
 */
package co.garrebex.remote.vizio.remotewidget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorTransparent

@Composable
fun ConnectView(clickConnect: () -> Unit) {
    val context = LocalContext.current
    // contentAlignment centers the column inside the box, so the message and button stay mid-panel
    // whatever the message length.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(Color(0xFFF3F6FF))
            .cornerRadius(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Horizontal padding keeps the long message off the rounded edges, and fillMaxWidth
            // gives TextAlign.Center the full panel width to center across.
            Text(
                text = "Please connect your TV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color(0xFF4E586B)),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            // The click lambda only forwards to clickConnect, so any connecting work happens in
            // the callback the caller supplies.
            Button(
                text = "Connect",
                onClick = {
                    clickConnect()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color7FC),
                    contentColor = ColorProvider(Color.White)
                )
            )
        }
    }
}

@Composable
fun PremiumView(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(ColorBlack)
            .cornerRadius(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The height is fixed at 210dp and the width wraps, so ContentScale.Fit scales the
            // drawable to that height while keeping its aspect ratio.
            Image(
                provider = ImageProvider(R.drawable.widget_premium),
                contentDescription = null,
                modifier = GlanceModifier
                    .height(210.dp)
                    .wrapContentWidth(),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            // On click, WidgetStateHelper.gotoApp(context) runs first and the caller's onClick
            // second. The context is the one read from LocalContext when this view was composed.
            Button(
                text = "Upgrade",
                onClick = {
                    WidgetStateHelper.gotoApp(context)
                    onClick()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color(0xFFF67537)),
                    contentColor = ColorProvider(Color.White)
                )
            )
        }
    }
}

@Composable
fun VolButtonHorizontal(volUpClick: () -> Unit, volDownClick: () -> Unit) {
    // The width is fixed at 100dp, and the background image uses FillBounds so it stretches to the
    // Box's final size behind the Row of icons.
    Box(
        modifier = GlanceModifier.width(100.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(R.drawable.bg_button_vol_opt1_widget),
            contentDescription = "vol_button",
            contentScale = ContentScale.FillBounds
        )
        Row(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each icon is its own clickable target with a transparent background, so up and down
            // never share a handler.
            Image(
                provider = ImageProvider(R.drawable.ic_vol_up),
                contentDescription = "vol_up",
                modifier = GlanceModifier
                    .background(ColorTransparent)
                    .clickable {
                        volUpClick()
                    }
            )
            // The 36.dp gap from VSpacingWidget sits between the up and down icons inside the Row.
            VSpacingWidget(36.dp)
            Image(
                provider = ImageProvider(R.drawable.ic_vol_down),
                contentDescription = "vol_down",
                modifier = GlanceModifier
                    .background(ColorTransparent)
                    .clickable {
                        volDownClick()
                    }
            )
        }
    }
}

// Asks for premium when the user has none, otherwise runs the action.
fun checkOnClick(isShowPremiumState: MutableState<Boolean>, done: () -> Unit) {
    if (!WidgetStateHelper.isPremium()) {
        // The action is neither run nor stored in this branch, so once the flag is set the user
        // must click again after premium applies.
        isShowPremiumState.value = true
    } else {
        // done runs synchronously, and only when isPremium() returns true.
        done()
    }
}

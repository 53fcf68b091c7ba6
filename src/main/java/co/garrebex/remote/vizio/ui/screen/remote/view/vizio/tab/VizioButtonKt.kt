/*
 * Draws two kinds of tappable remote buttons, both of which report the RemoteKey they were built
 * with to the caller's onClick. ButtonChannelVizio shows the key's resource as an image.
 * ButtonTextVizio shows the key's resource as a label over a background that swaps images while a
 * finger is down, so the label and the pressed look come from different resources.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Here remoteKey.res is used as a drawable, and the whole box is the tap target.
 */
@Composable
fun ButtonChannelVizio(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier, onClick: (RemoteKey) -> Unit
) {

    Box(
        modifier = modifier
            .background(color = ColorTransparent, shape = RectangleShape)
            .clickableSingle {
                onClick(remoteKey)
            }
    ) {

        Image(
            painterResource(remoteKey.res),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonTextVizio(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier, onClick: (RemoteKey) -> Unit
) {

    // Remembered pressed flag; changing it recomposes the button so the background image swaps.
    var isFocused by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    Box(
        modifier = modifier
            .background(color = ColorTransparent, shape = RectangleShape)
            .pointerInteropFilter {
                // onClick runs on ACTION_DOWN, so the command goes out as soon as a finger
                // touches, not on release. UP and CANCEL both clear the flag, so a gesture taken
                // over by a parent does not leave the button drawn as pressed.
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isFocused = true
                        onClick(remoteKey)
                    }

                    MotionEvent.ACTION_UP -> {
                        isFocused = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        isFocused = false
                    }
                }

                // Returning true for every event keeps later events in the gesture coming to this
                // filter.
                return@pointerInteropFilter true
            }
            .onFocusChanged {
                // Focus changes can only clear the pressed look here, never set it.
                if (!it.isFocused) {
                    isFocused = false
                }
            }
    ) {

        // Pressed shows bg_button_off; idle shows bg_button_on.
        Image(
            painterResource(if (isFocused) R.drawable.bg_button_off else R.drawable.bg_button_on),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Unlike ButtonChannelVizio, remoteKey.res is read here as a string resource, so a key
        // must carry the resource kind the chosen composable expects.
        val text = context.getString(remoteKey.res)

        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.caption.copy(
                color = Color86B, fontSize = 13.sp, fontWeight = FontWeight(590), lineHeight = 24.sp
            )
        )
    }
}

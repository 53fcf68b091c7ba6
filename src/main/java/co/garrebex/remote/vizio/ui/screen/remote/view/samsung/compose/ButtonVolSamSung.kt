/*
 * Draws two rocker buttons, one for volume and one for channel, each a fixed-size box with a
 * background image under a column of up icon, label and down icon. Each keeps its own remembered
 * VolState. Pressing an icon sets the state to that half, which swaps the background, and sends
 * its RemoteKey through onClick. Releasing or cancelling the touch resets the state to NONE. The
 * channel rocker reuses the VolState values and the same background drawables, and rotates its
 * icons.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color86B

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonSamsungVol(
    width: Dp, height: Dp, onClick: (RemoteKey) -> Unit
) {
    // The state is remembered per call site, so each rocker tracks its own pressed half across
    // recompositions. Writing to it recomposes this function, which picks the background again.
    var state by remember {
        mutableStateOf(VolState.NONE)
    }

    // The pressed half of the rocker is highlighted by swapping the background
    val background = when (state) {
        VolState.NONE -> painterResource(R.drawable.bg_vol)
        VolState.VOL_UP -> painterResource(R.drawable.bg_vol_up)
        VolState.VOL_DOWN -> painterResource(R.drawable.bg_vol_down)
        else -> painterResource(R.drawable.bg_vol)
    }

    // The Box stacks the background under the column. FillBounds stretches the drawable to the
    // given width and height whatever its own aspect ratio.
    Box(modifier = Modifier
        .width(width)
        .height(height)) {
        Image(
            painter = background,
            contentDescription = "bg_vol",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both icons have weight(1f), so they split the height left after the label equally,
            // and each half's touch area covers about half of the rocker.
            Icon(
                painter = painterResource(RemoteKey.VOL_UP.res),
                contentDescription = "vol_up",
                modifier = Modifier
                    .weight(1f)
                    .pointerInteropFilter {
                        // onClick fires only on ACTION_DOWN, so holding the button sends one key,
                        // not a repeat. ACTION_MOVE falls through the when and changes nothing.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_UP
                                onClick(RemoteKey.VOL_UP)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                state = VolState.NONE
                            }
                        }
                        // Returning true consumes every event, moves included, so this icon keeps
                        // getting the gesture through to ACTION_UP or ACTION_CANCEL, where the
                        // highlight is cleared.
                        true
                    }
                    .onFocusChanged { newFocusState ->
                        if (!newFocusState.isFocused) {
                            // Losing focus clears the highlight too, whichever half was pressed.
                            state = VolState.NONE
                        }
                    },
                tint = Color86B
            )
            // The label is the localized vol string in upper case.
            Text(
                text = stringResource(R.string.vol).uppercase(),
                style = AppTextStyle.typography.caption.copy(color = Color86B, fontSize = 12.sp)
            )
            Icon(
                painter = painterResource(RemoteKey.VOL_DOWN.res),
                contentDescription = "vol_down",
                modifier = Modifier
                    .weight(1f)
                    .pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_DOWN
                                onClick(RemoteKey.VOL_DOWN)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                state = VolState.NONE
                            }
                        }
                        true
                    },
                tint = Color86B
            )
        }
    }
}

/**
 * Uses the same layout and press handling as ButtonSamsungVol but sends KEY_CHUP and KEY_CHDOWN.
 * Here VOL_UP and VOL_DOWN only mark the upper and lower halves.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonSamsungCH(
    width: Dp, height: Dp, onClick: (RemoteKey) -> Unit
) {
    var state by remember {
        mutableStateOf(VolState.NONE)
    }

    val background = when (state) {
        VolState.NONE -> painterResource(R.drawable.bg_vol)
        VolState.VOL_UP -> painterResource(R.drawable.bg_vol_up)
        VolState.VOL_DOWN -> painterResource(R.drawable.bg_vol_down)
        else -> painterResource(R.drawable.bg_vol)
    }

    Box(modifier = Modifier
        .width(width)
        .height(height)) {
        Image(
            painter = background,
            contentDescription = "bg_vol",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The up icon is rotated 90 degrees and the down icon -90 degrees, so the same arrow
            // art can point up and down.
            Icon(
                painter = painterResource(RemoteKey.KEY_CHUP.res),
                contentDescription = "vol_up",
                modifier = Modifier
                    .weight(1f)
                    .rotate(90f)
                    .pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_UP
                                onClick(RemoteKey.KEY_CHUP)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                state = VolState.NONE
                            }
                        }
                        true
                    }
                    .onFocusChanged { newFocusState ->
                        if (!newFocusState.isFocused) {
                            state = VolState.NONE
                        }
                    },
                tint = Color86B
            )
            // The label is the fixed text "CH", not a string resource.
            Text(
                text = "CH",
                style = AppTextStyle.typography.caption.copy(color = Color86B, fontSize = 12.sp)
            )
            Icon(
                painter = painterResource(RemoteKey.KEY_CHDOWN.res),
                contentDescription = "vol_down",
                modifier = Modifier
                    .weight(1f)
                    .rotate(-90f)
                    .pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_DOWN
                                onClick(RemoteKey.KEY_CHDOWN)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                state = VolState.NONE
                            }
                        }
                        true
                    }
                    .onFocusChanged { newFocusState ->
                        if (!newFocusState.isFocused) {
                            state = VolState.NONE
                        }
                    },
                tint = Color86B
            )
        }
    }
}

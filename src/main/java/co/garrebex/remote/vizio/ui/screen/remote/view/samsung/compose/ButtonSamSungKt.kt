/*
 * Builds two remote-control pieces: a two-half toggle that switches between direction and trackpad
 * input, and a text key that sends its key on touch-down. The toggle keeps its own selection in
 * isDirectionOn. Tapping a half sets that flag and then calls the matching callback. The selected
 * half draws KeySelectToggle (a button background plus an icon), and the other half draws
 * KeyToggle (a smaller bare icon). A crown image covers the toggle whenever LocalPremiumState
 * reports no premium. ButtonTextSamsung swaps its background drawable while a finger is down and
 * restores it on up, cancel or focus loss.
 */
@file:JvmName("ButtonSamSungKt")

package co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color426
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorCF0
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.gradientBackground
import co.garrebex.remote.vizio.widget.noRippleClickable

@Composable
fun ButtonSamsungTrackpadToggle(
    modifier: Modifier = Modifier,
    onDirection: () -> Unit,
    onTrackpad: () -> Unit
) {
    // Two colour stops handed to gradientBackground below, with a -90f angle.
    val colors = listOf(ColorCF0, ColorWhite)

    // if click on direction button, the value will be true. Default: direction on
    val isDirectionOn = remember { mutableStateOf(true) }

    // The Int overload means a 16 percent corner radius; remembering it lets clip, border and
    // background share one instance across recompositions.
    val shape = remember { RoundedCornerShape(16) }

    // check premium
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)

    // Clip comes first so the border and gradient are drawn inside the rounded shape; the padding
    // last insets the row 5dp inside the border.
    Box(
        modifier = modifier
            .clip(shape)
            .border(1.25.dp, ColorWhite.copy(alpha = 0.4f), shape)
            .background(ColorTransparent, shape)
            .gradientBackground(colors, -90f)
            .padding(5.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal weights split the width in half; because padding comes before
            // noRippleClickable, taps in the 12dp margin around each half are not handled.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp)
                    .noRippleClickable {
                        // A tap on the half that is already selected still sets the flag and calls
                        // the callback again, so callers may see repeated onDirection calls.
                        isDirectionOn.value = true
                        onDirection()
                    }

            ) {
                // Both halves read the same flag, so exactly one of them shows the selected style
                // at any time.
                if (isDirectionOn.value) KeySelectToggle(key = RemoteKey.DIRECTION) else KeyToggle(
                    key = RemoteKey.DIRECTION
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp)
                    .noRippleClickable {
                        isDirectionOn.value = false
                        onTrackpad()
                    }
            ) {
                if (isDirectionOn.value) KeyToggle(key = RemoteKey.TRACKPAD) else KeySelectToggle(
                    key = RemoteKey.TRACKPAD
                )
            }
        }
        // crown badge for users without premium
        if (!isPremium) {
            // Declared after the Row, so it is drawn on top; fillMaxSize lets the crown align to
            // the top-end corner of the padded area.
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * The opt-in is required because pointerInteropFilter is experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonTextSamsung(
    key: RemoteKey, modifier: Modifier = Modifier, onClick: (RemoteKey) -> Unit
) {
    // While touching, the bg_button_off drawable is shown; otherwise bg_button_on is shown.
    var isTouching by remember { mutableStateOf(false) }
    val background = painterResource(id = if (isTouching) R.drawable.bg_button_off else R.drawable.bg_button_on)
    val context = LocalContext.current
    Box(
        modifier = modifier
            .background(color = ColorTransparent)
            .pointerInteropFilter {
                // onClick fires on ACTION_DOWN, so the key is sent on press. Sliding off or
                // cancelling does not undo it, and holding the key does not repeat it.
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouching = true
                        onClick(key)
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> isTouching = false
                }
                // Returning true consumes every event, which keeps the later UP or CANCEL coming
                // to this filter so the pressed look can reset.
                true
            }
            .onFocusChanged { focusState ->
                // drop the pressed look once focus is lost
                if (focusState.isFocused.not()) {
                    isTouching = false
                }
            }
    ) {
        Image(
            painter = background,
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Here key.res is resolved as a string resource, so any key passed to this button must
        // carry a string id.
        Text(
            text = context.getString(key.res),
            modifier = Modifier.align(Alignment.Center),
            style = AppTextStyle.typography.caption.copy(
                color = Color86B,
                fontSize = 32.sp,
                fontWeight = FontWeight(300),
                lineHeight = 38.sp
            )
        )
    }
}

/**
 * Selected look: the icon sits on the on-state button background, sized to a 1.47 width-to-height
 * ratio and centred in the parent half through the BoxScope receiver.
 */
@Composable
private fun BoxScope.KeySelectToggle(key: RemoteKey) {
    Box(
        modifier = Modifier
            .aspectRatio(1.47f)
            .fillMaxSize()
            .align(Alignment.Center)
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_button_on),
            contentDescription = "bg_one",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Icon(
            painter = painterResource(id = key.res),
            contentDescription = "icon_fir",
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            tint = Color86B
        )
    }
}

/**
 * Unselected look: the icon alone at 20dp in Color426, against 24dp in Color86B when selected.
 */
@Composable
private fun BoxScope.KeyToggle(key: RemoteKey) {
    Icon(
        painter = painterResource(id = key.res),
        contentDescription = "icon_sec",
        modifier = Modifier
            .size(20.dp)
            .align(Alignment.Center),
        tint = Color426
    )
}

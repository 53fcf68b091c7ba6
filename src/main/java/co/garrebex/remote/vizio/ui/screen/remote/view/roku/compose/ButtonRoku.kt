/*
 * Draws Roku-style remote controls: a round d-pad of four wedge buttons around an OK button, a
 * swipe trackpad, and a general key tile. Each control reports a RemoteKey through the onClick
 * callback it receives. Buttons fire on finger-down, not on release. The trackpad fires when a
 * drag ends or when it is tapped. Each button keeps its own press flag, which only swaps its
 * background drawable. ViewDirection chooses the d-pad or the trackpad from its key and sizes both
 * from the screen width and buttonSize.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.roku.compose

import co.garrebex.remote.vizio.ui.theme.titleMedium
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.screen.remote.view.marginRemote
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorE1E
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.noRippleClickable
import kotlin.math.abs

/**
 * One quarter of the d-pad. Its weight(1f) takes half of the Row it sits in. The background image
 * is rotated and has one corner rounded to suit its key, and an arrow icon sits on top of it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowScope.ButtonDirection(
    remoteKey: RemoteKey, corner: Dp, onClick: (RemoteKey) -> Unit
) {

    var isPressed by remember { mutableStateOf(false) }
    // The drawable id lives in its own int state and is changed by the effect below, so the image
    // swaps in an effect that runs after composition, not while isPressed is being read.
    val bgButton = remember {
        mutableIntStateOf(R.drawable.bg_art_select)
    }
    // This re-runs each time isPressed flips. Pressed shows bg_art, and idle shows bg_art_select.
    LaunchedEffect(isPressed) {
        bgButton.intValue = if (isPressed) R.drawable.bg_art else R.drawable.bg_art_select
    }
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
    ) {
        Image(
            painter = painterResource(id = bgButton.intValue),
            contentDescription = "art",
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .clip(getShape(remoteKey, corner))
                .fillMaxWidth()
                .align(Alignment.Center)
                .rotate(getRotateButton(remoteKey))
                .pointerInteropFilter { event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        isPressed = true
                        onClick(remoteKey)
                    } else {
                        isPressed = false
                    }
                    true
                }
                .onFocusChanged {
                    if (!it.isFocused)
                        isPressed = false
                },
            contentScale = ContentScale.FillWidth
        )
        // The icon angle comes from getRotateIcon and is always 45° more than the background
        // angle.
        Icon(
            painter = painterResource(id = remoteKey.res),
            contentDescription = "up",
            modifier = Modifier
                .size(24.dp)
                .rotate(getRotateIcon(remoteKey))
                .align(Alignment.Center),
            tint = ColorWhite
        )
    }
}

/**
 * The centre OK button. Its size comes from ViewDirection as spaceButton / 2. Unlike
 * ButtonDirection, only UP and CANCEL clear the pressed state, so moving the finger keeps the
 * highlight.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoxScope.ButtonOk(size: Dp, onClick: (RemoteKey) -> Unit) {
    var isPressed by remember { mutableStateOf(false) }
    // Pressed shows bg_ok, and idle shows bg_ok_select. The value is read straight from state
    // during composition.
    val bgOk = if (isPressed) R.drawable.bg_ok else R.drawable.bg_ok_select
    Box(
        modifier = Modifier
            .size(size)
            .align(Alignment.Center)
    ) {
        Image(
            painter = painterResource(id = bgOk),
            contentDescription = "button_ok",
            modifier = Modifier
                .fillMaxSize()
                .pointerInteropFilter { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isPressed = true
                            onClick(RemoteKey.OK)
                        }

                        MotionEvent.ACTION_UP -> {
                            isPressed = false
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            isPressed = false
                        }
                    }
                    true
                }
                .onFocusChanged {
                    if (!it.isFocused)
                        isPressed = false
                }
        )
        // The parent d-pad Box is rotated by 45°, so the label turns by -45° to read level.
        Text(
            text = stringResource(id = R.string.ok),
            modifier = Modifier
                .align(Alignment.Center)
                .rotate(-45f),
            style = AppTextStyle.typography.titleMedium.copy(color = ColorWhite, fontSize = 28.sp)
        )

    }
}

/**
 * Turns the wedge background for each direction: UP 0°, RIGHT 90°, DOWN 180°, LEFT -90°. Any other
 * key is not rotated.
 */
private fun getRotateButton(key: RemoteKey): Float {
    return when (key) {
        RemoteKey.UP -> 0f
        RemoteKey.RIGHT -> 90f
        RemoteKey.DOWN -> 180f
        RemoteKey.LEFT -> -90f
        else -> 0f
    }
}

/**
 * Each direction gets its background angle plus 45°. For example, RIGHT gives 90 + 45 = 135 and
 * LEFT gives -90 + 45 = -45. Other keys get 0.
 */
private fun getRotateIcon(key: RemoteKey): Float {
    return when (key) {
        RemoteKey.UP -> 45f
        RemoteKey.RIGHT -> 135f
        RemoteKey.DOWN -> 225f
        RemoteKey.LEFT -> -45f
        else -> 0f
    }
}


/**
 * The arguments follow topStart, topEnd, bottomEnd, bottomStart, so each direction rounds one
 * corner: UP bottomEnd, RIGHT bottomStart, DOWN topStart, LEFT topEnd. Any other key gets 20dp on
 * all four corners.
 */
private fun getShape(key: RemoteKey, corner: Dp): Shape {
    return when (key) {
        RemoteKey.UP -> RoundedCornerShape(0.dp, 0.dp, corner, 0.dp)
        RemoteKey.RIGHT -> RoundedCornerShape(0.dp, 0.dp, 0.dp, corner)
        RemoteKey.DOWN -> RoundedCornerShape(corner, 0.dp, 0.dp, 0.dp)
        RemoteKey.LEFT -> RoundedCornerShape(0.dp, corner, 0.dp, 0.dp)
        else -> {
            RoundedCornerShape(20.dp)
        }
    }
}

/**
 * A general key tile whose size comes from the caller's modifier. On ACTION_DOWN it sends the key
 * before it sets the pressed flag. UP, CANCEL or losing focus clear the flag.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonRoku(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier,
    onClick: (RemoteKey) -> Unit,
    hideCrown: Boolean = true
) {

    var isPressed by remember { mutableStateOf(false) }
    // Pressed shows bg_button_off, and released shows bg_button_on.
    val bgButton = if (isPressed) R.drawable.bg_button_off else R.drawable.bg_button_on
    Box(
        modifier = modifier
            .background(ColorTransparent)
            .pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onClick(remoteKey)
                        isPressed = true
                    }

                    MotionEvent.ACTION_UP -> {
                        isPressed = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        isPressed = false
                    }
                }
                true
            }
            .onFocusChanged {
                if (!it.isFocused)
                    isPressed = false
            }) {
        Image(
            painter = painterResource(id = bgButton),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Icon(
            painter = painterResource(id = remoteKey.res),
            contentDescription = remoteKey.name,
            modifier = Modifier.align(Alignment.Center),
            tint = ColorWhite
        )
        // The crown sits in a full-size overlay Box, so TopEnd places it at the tile's own
        // top-right corner.
        if (!hideCrown) {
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
 * Fills its parent. A drag sends one direction key when it ends, and a tap sends OK.
 */
@Composable
private fun ViewDetectTrackpad(onClick: (RemoteKey) -> Unit) {
    // Last drag direction: 0 = right, 1 = left, 2 = down, 3 = up, -1 = none yet
    var direction by remember { mutableIntStateOf(-1) }
    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            // onDragEnd sends the key for the direction left by the last onDrag call. If no drag
            // delta has been seen yet, the value is still -1 and nothing is sent. The value is not
            // reset after a drag.
            detectDragGestures(
                onDragEnd = {
                    when (direction) {
                        0 -> onClick(RemoteKey.RIGHT)
                        1 -> onClick(RemoteKey.LEFT)
                        2 -> onClick(RemoteKey.DOWN)
                        3 -> onClick(RemoteKey.UP)
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    val x = dragAmount.x
                    val y = dragAmount.y
                    if (abs(x) > abs(y)) {
                        if (x > 0f) {
                            direction = 0
                        } else if (x < 0f) {
                            direction = 1
                        }
                    } else if (y > 0f) {
                        direction = 2
                    } else if (y < 0f) {
                        direction = 3
                    }
                }
            )
        }
        .noRippleClickable {
            onClick(RemoteKey.OK)
        })

}

/**
 * Renders the d-pad for DIRECTION or the trackpad for TRACKPAD, and an empty Box for any other
 * key.
 */
@Composable
fun ViewDirection(modifier: Modifier = Modifier, key: RemoteKey, buttonSize: Dp = 60.dp, onClick: (RemoteKey) -> Unit) {
    val configuration = LocalConfiguration.current
    // spaceButton is the screen width minus 2.5 × buttonSize. For example, 360dp − 2.5 × 60dp =
    // 210dp. That gives a 52.5dp wedge corner, a 105dp OK button and a 210dp-tall trackpad. On a
    // screen narrower than 2.5 × buttonSize the value turns negative.
    val spaceButton = (configuration.screenWidthDp - (buttonSize.value * 2.5).toFloat()).dp
    val cornerButton = spaceButton / 4
    Box(
        modifier = modifier.padding(top = 0.dp)
    ) {

        when (key) {
            RemoteKey.DIRECTION -> {
                // buttonSize of padding on each side plus aspectRatio(1f) make a square. It is
                // clipped to a circle and rotated by 45°, which turns the 2×2 grid into a diamond.
                // The top-left cell (UP) moves to the top, the top-right cell (RIGHT) to the
                // right, the bottom-left cell (LEFT) to the left and the bottom-right cell (DOWN)
                // to the bottom.
                Box(
                    modifier = Modifier
                        .padding(horizontal = buttonSize)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .border(
                            width = 2.dp, color = ColorE1E, shape = CircleShape
                        )
                        .clip(CircleShape)
                        .background(Color6FF)
                        .rotate(45f)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            ButtonDirection(remoteKey = RemoteKey.UP, cornerButton, onClick)
                            ButtonDirection(remoteKey = RemoteKey.RIGHT, cornerButton, onClick)
                        }
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            ButtonDirection(remoteKey = RemoteKey.LEFT, cornerButton, onClick)
                            ButtonDirection(remoteKey = RemoteKey.DOWN, cornerButton, onClick)
                        }
                    }
                    // Declared after the Column, so the OK button is drawn above the four wedges
                    // at the centre.
                    ButtonOk(spaceButton / 2, onClick)

                }
            }

            RemoteKey.TRACKPAD -> {
                Box(
                    modifier = Modifier
                        .padding(horizontal = marginRemote)
                        .fillMaxWidth()
                        .height(spaceButton)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_trackpad),
                        contentDescription = "track_pad",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Placed after the image, so the gesture layer sits on top and receives the
                    // touches.
                    ViewDetectTrackpad(onClick)
                }
            }

            else -> {}
        }
    }

}

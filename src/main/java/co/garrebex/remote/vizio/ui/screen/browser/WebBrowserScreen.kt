/*
 * Builds the chrome around an in-app browser: a top toolbar with a close icon and a URL field
 * layered over a progress bar, and a bottom bar with back, forward and cast controls. The URL text
 * lives in a caller-owned MutableState, which the field writes on every keystroke and hands to
 * onEnterUrl when the keyboard's Done action fires. Loading progress arrives in percent and is
 * scaled to the 0–1 range the indicator expects. Every tap goes through clickableSingle, and
 * navigation, casting and URL loading are all left to the caller's callbacks.
 */
package co.garrebex.remote.vizio.ui.screen.browser

import co.garrebex.remote.vizio.ui.theme.bodySmall
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorD1D
import co.garrebex.remote.vizio.ui.theme.ColorF0A
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * The bottom bar holds back and forward arrows plus a cast button, and count drives both the cast
 * icon's tint and a number badge on it.
 */
@Composable
fun BottomBrowser(
    onBack: () -> Unit,
    onForward: () -> Unit,
    count: Int,
    onCast: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color6FF, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(horizontal = 24.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Icon(
            painter = painterResource(R.drawable.ic_left),
            contentDescription = "ic_back",
            tint = Color86B,
            modifier = Modifier.size(24.dp).clickableSingle(onClick = { onBack() })
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Forward reuses the back arrow drawable and turns it 180 degrees so it points right; the
        // rotation sits before clickableSingle in the modifier chain.
        Icon(
            painter = painterResource(R.drawable.ic_left),
            contentDescription = "ic_next",
            tint = Color86B,
            modifier = Modifier.size(24.dp).rotate(180f).clickableSingle(onClick = { onForward() })
        )

        // Fills the remaining space and swallows taps on it
        Box(
            modifier = Modifier.weight(1f).clickableSingle(onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            // The 40dp touch box is larger than the 24dp icon inside it, so the cast target is
            // easier to hit than the icon itself.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickableSingle(onClick = { onCast() })
            ) {
                // The tint switches to Color7FC only when count is positive, so zero or a negative
                // count gives the same tint as the arrows.
                Icon(
                    painter = painterResource(R.drawable.ic_cast),
                    contentDescription = "ic_cast",
                    tint = if (count > 0) Color7FC else Color86B,
                    modifier = Modifier.size(24.dp).align(Alignment.Center)
                )

                // The badge appears only for a positive count; for example, count 3 draws "3" in a
                // ColorF0A circle at the top-end corner of the 40dp box, while 0 draws nothing.
                if (count > 0) {
                    Text(
                        text = count.toString(),
                        modifier = Modifier.align(Alignment.TopEnd)
                            .background(color = ColorF0A, shape = CircleShape)
                            .padding(horizontal = 8.dp),
                        style = AppTextStyle.typography.bodySmall.copy(ColorWhite, fontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * Every edit is written straight into the caller's state, so the caller always sees the current
 * text, and setting textField.value from outside replaces what the field shows.
 */
@Composable
private fun InputBrowser(
    textField: MutableState<String>,
    onEnterUrl: (String) -> Unit,
) {
    // These are read during composition so the Done handler can hide the keyboard and drop focus
    // after submitting.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The transparent container and indicator colours let the ProgressLine drawn behind this field
    // show through, and both are 50dp tall with 12dp rounding so they line up.
    TextField(
        value = textField.value,
        onValueChange = { textField.value = it },
        modifier = Modifier.fillMaxWidth().background(ColorTransparent, RectangleShape).height(50.dp),
        shape = RoundedCornerShape(12.dp),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onEnterUrl(
                    textField.value
                )
                keyboardController?.hide()
                focusManager.clearFocus()
            },
        ),
        textStyle = AppTextStyle.typography.bodySmall.copy(ColorBlack, fontSize = 16.sp),
        placeholder = { Text("Enter your URL", color = ColorWhite) },
        leadingIcon = {},
        trailingIcon = {},
        colors = TextFieldDefaults.colors(
            focusedContainerColor = ColorTransparent,
            focusedTextColor = ColorWhite,
            cursorColor = ColorWhite,
            focusedIndicatorColor = ColorTransparent,
            unfocusedContainerColor = ColorTransparent,
            unfocusedIndicatorColor = ColorTransparent,
            unfocusedTextColor = Color86B,
            unfocusedPlaceholderColor = ColorWhite,
        )
    )
}

@Composable
fun ProgressLine(
    progress: Float,
    visible: Boolean,
) {
    // When visible is false nothing is drawn, leaving only the Box background behind the field;
    // when it is true, a progress of 45f becomes 0.45f and fills 45% of the width.
    if (visible) {
        // progress is given in percent
        LinearProgressIndicator(
            progress = progress / 100f,
            modifier = Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(12.dp)),
            color = Color7FC,
            trackColor = ColorD1D.copy(alpha = 0.8f),
        )
    }
}

/**
 * A null onClose makes the close icon pop the navController back stack, while a non-null onClose
 * replaces that behaviour entirely.
 */
@Composable
fun ToolbarBrowser(
    navController: NavController,
    onTextField: MutableState<String>,
    progress: Float,
    visible: Boolean,
    onEnterUrl: (String) -> Unit,
    onClose: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Color6FF, RectangleShape),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding comes after clickableSingle in the chain, so the 12dp on each side falls
            // inside the clickable area and widens the tap target to 48dp.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "ic_close",
                tint = Color86B,
                modifier = Modifier.clickableSingle(onClick = {
                    if (onClose != null) onClose() else navController.popBackStack()
                }).padding(horizontal = 12.dp).size(24.dp)
            )
            // Progress bar drawn behind the URL field
            Box(
                modifier = Modifier.weight(1f).background(
                    ColorD1D.copy(alpha = 0.8f),
                    RoundedCornerShape(12.dp)
                )
            ) {
                // The order matters because later Box children draw on top: the bar is drawn first
                // and sits beneath the transparent text field, and swapping the two would cover
                // the typed URL.
                ProgressLine(progress, visible = visible)
                InputBrowser(onTextField, onEnterUrl)
            }
        }
    }
}

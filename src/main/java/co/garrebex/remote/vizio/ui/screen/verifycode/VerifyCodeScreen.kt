/*
 * Renders a PIN entry screen with a title, a description and a six-box code field.
 * VerifyCodeScreen owns the entered string in remembered state and passes it down to
 * DecoratedTextField. DecoratedTextField wraps BasicTextField, rejects any edit longer than its
 * length, and draws one rounded box per position showing the character at that index. Each
 * accepted edit writes back to the state, and the boxes recompose with the new value.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode

import co.garrebex.remote.vizio.ui.theme.bodyLarge
import co.garrebex.remote.vizio.ui.theme.headlineMedium
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color131
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorWhite

/**
 * The caller must hold the value and update it in onValueChange, because the field keeps no text
 * of its own. The length parameter sets both the box count and the maximum accepted length.
 */
@Composable
fun DecoratedTextField(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    boxWidth: Dp = 40.dp,
    boxHeight: Dp = 54.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // The lambda is remembered per length and onValueChange, so it is rebuilt when either changes
    // instead of calling a stale callback.
    val handleValueChange: (String) -> Unit = remember(length, onValueChange) {
        {
            // An edit that is too long is dropped whole rather than truncated: with length 6,
            // pasting "1234567" leaves the previous value unchanged. The check covers only length,
            // so the number keyboard type only picks the soft keyboard.
            if (it.length <= length) {
                onValueChange(it)
            }
        }
    }

    BasicTextField(
        value = value,
        onValueChange = handleValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        // One box per character is drawn in place of the inner text field
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.size(
                    width = (boxWidth + 8.dp) * length,
                    height = boxHeight
                )
            ) {
                // The row width is (boxWidth + 8dp) * length, so the defaults with length 6 give
                // 288dp. Six 40dp boxes and five 8dp gaps need 280dp of that.
                repeat(length) { index ->
                    Box(
                        modifier = Modifier
                            .size(
                                width = boxWidth,
                                height = boxHeight
                            )
                            .clip(shape = shape)
                            .background(color = Color131, shape = shape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Positions past the end of value show an empty string, so "12" fills only
                        // the first two boxes.
                        Text(
                            text = value.getOrNull(index)?.toString() ?: "",
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.headlineMedium.copy(
                                color = ColorWhite,
                                fontSize = 24.sp
                            )
                        )
                    }
                }
            }
        }
    )
}

/**
 * Holds the code only in local state, and nothing reads the entered value once all six boxes are
 * filled.
 */
@Composable
fun VerifyCodeScreen() {
    val textValue = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color6FF, shape = RectangleShape)
            .padding(start = 60.dp, top = 160.dp, end = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text =  stringResource(R.string.enter_pin),
            style = AppTextStyle.typography.headlineMedium.copy(color = ColorWhite, fontSize = 24.sp)
        )
        Text(
            text =  stringResource(R.string.enter_pin_description),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.bodyLarge.copy(color = ColorWhite.copy(alpha = 0.6f), fontSize = 16.sp)
        )
        DecoratedTextField(
            value = textValue.value,
            length = 6,
            modifier = Modifier.padding(top=48.dp),
            onValueChange = { newValue ->
                textValue.value = newValue
            }
        )

    }
}

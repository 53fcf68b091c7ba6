/*
 * Shows a bottom sheet that collects a fixed-length numeric PIN and draws one box per digit. The
 * typed text lives as state in VerifyCodeBottomSheet, which passes it down to DecoratedTextField
 * and stores each accepted edit. DecoratedTextField drops any edit longer than the code length.
 * When the text reaches the full length, an effect hands it to onVerifyCode. Closing the sheet
 * calls onClose and then hides it, and the text is reset to empty whenever the sheet is not
 * visible.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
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
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws a text field as `length` rounded boxes, each holding one character of `value`. The field's
 * own inner text element is never placed, so only the boxes are visible. The caller owns `value`,
 * so an edit shows only once the caller writes it back through onValueChange.
 */
@Composable
fun DecoratedTextField(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    boxWidth: Dp = 30.dp,
    boxHeight: Dp = 54.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
) {
    // The same gap is used in the row arrangement and in the row width below, so changing one
    // without the other shifts the layout.
    val spaceBetweenBoxes = 8.dp

    val shape = RoundedCornerShape(8.dp)

    BasicTextField(
        value = value,
        onValueChange = {
            // Input longer than the code length is ignored
            if (it.length <= length) {
                // Shorter input, including deletions, is passed on unchanged, so backspace still
                // works after the limit is reached.
                onValueChange.invoke(it)
            }
        },
        modifier = modifier,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spaceBetweenBoxes),
                modifier = Modifier.size((boxWidth + spaceBetweenBoxes) * length, boxHeight)
            ) {
                // The row is sized at (boxWidth + gap) × length. With the defaults and length 4
                // that is 38 × 4 = 152dp, while four 30dp boxes and three 8dp gaps need only
                // 144dp.
                repeat(length) {
                    Box(
                        modifier = Modifier
                            .size(boxWidth, boxHeight)
                            .clip(shape)
                            .background(Color131, shape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Indices past the typed length give null and leave the box empty. For
                        // example, with "12" and length 4, boxes 0 and 1 show digits and boxes 2
                        // and 3 stay blank.
                        val char = value.getOrNull(it)
                        Text(
                            text = char?.toString() ?: "",
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.h1.copy(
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
 * Hosts the PIN entry inside a ModalBottomSheetLayout driven by the given sheet state. It reports
 * a complete code through onVerifyCode and a close tap through onClose.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerifyCodeBottomSheet(
    verifyCodeLength: Int,
    modalBottomSheetState: ModalBottomSheetState,
    onVerifyCode: (String) -> Unit,
    onClose: () -> Unit
) {
    // Survives recomposition but is reset while the sheet is hidden, so each opening starts blank.
    var code by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the length, so the effect reruns on every added or removed character. It fires only
    // when the code is full, for example with "1234" after the fourth digit of a 4-digit code.
    // Deleting a digit and retyping it fires it again. The check that the length is above zero
    // stops an empty code from firing when the length is zero.
    LaunchedEffect(key1 = code.length) {
        if (code.length == verifyCodeLength && verifyCodeLength > 0) {
            onVerifyCode.invoke(code)
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color6FF)
                            .padding(top = 160.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.enter_pin),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = AppTextStyle.typography.h1.copy(
                                color = ColorWhite,
                                fontSize = 24.sp
                            )
                        )
                        Text(
                            text = stringResource(R.string.enter_pin_description),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.caption.copy(
                                color = ColorWhite.copy(alpha = .6f),
                                fontSize = 16.sp
                            )
                        )
                        // Edits flow back into `code`, which both redraws the boxes and triggers
                        // the effect above.
                        DecoratedTextField(
                            value = code,
                            length = verifyCodeLength,
                            modifier = Modifier.padding(top = 48.dp),
                            onValueChange = { code = it })
                    }
                    // Tapping goes through onBack, which notifies the caller and then hides the
                    // sheet.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "ic_check",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(20.dp)
                            .size(28.dp)
                            .clickableSingle { onBack(coroutineScope, modalBottomSheetState, onClose) },
                        tint = ColorWhite
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(1.dp))
                // Clearing the code here changes its length, which restarts the effect above. The
                // effect does not fire because the empty code is not full, unless the length is
                // zero.
                code = ""
            }
        },
        modifier = Modifier.imePadding(),
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color6FF,
        content = {},
    )
}

/**
 * onClose runs first and synchronously. The sheet is then hidden in a coroutine because hide() is
 * a suspending call, and using the composition's scope ties that coroutine to the screen.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun onBack(
    scope: CoroutineScope,
    modalBottomSheetValue: ModalBottomSheetState,
    onClose: () -> Unit
) {
    onClose.invoke()
    scope.launch {
        modalBottomSheetValue.hide()
    }
}

/*
 * Shows a modal bottom sheet with a text field and forwards each newly typed character to onText,
 * one at a time, while the user types. The caller owns the ModalBottomSheetState and decides when
 * the sheet opens. Each time the sheet becomes visible the field is cleared. The close and check
 * icons both clear focus and hide the sheet. The field's text is kept mainly so each edit can be
 * compared with the one before it.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.AppResources
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InputTextBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    onText: (String) -> Unit
) {
    // ModalBottomSheetState.hide() is a suspending function and click lambdas are not coroutines,
    // so the icons launch it in this scope, which is tied to this composable's lifetime.
    val scope = rememberCoroutineScope()
    // Holds the field's current text across recompositions; onValueChange compares each new value
    // against it to detect growth.
    var onTextField = remember { mutableStateOf("") }

    // Keyed on isVisible, so this reruns whenever visibility flips, but it only resets the text
    // when the sheet opens. Each session therefore starts from an empty field and shows nothing
    // typed in an earlier session.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible) {
            onTextField.value = ""
        }
    }

    // The keyboard controller may be null, which is why the Done action calls hide() with a safe
    // call and then also clears focus.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Sheet gestures are disabled, so the sheet cannot be dragged open or shut. The layout has no
    // main content of its own, only the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Scaffold(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorWhite,
                        shape = RectangleShape
                    ),
                topBar = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(
                                horizontal = 20.dp,
                                vertical = 20.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Close icon, tinted white like the title so it stands out on the Color6FF
                        // bar.
                        Icon(
                            painter = painterResource(AppResources.drawable.ic_close),
                            contentDescription = "ic_close",
                            modifier = Modifier
                                .size(20.dp)
                                .clickableSingle {
                                    // Clearing focus first takes focus away from the text field
                                    // before the sheet animates out.
                                    focusManager.clearFocus()
                                    scope.launch {
                                        modalBottomSheetState.hide()
                                    }
                                },
                            tint = ColorWhite
                        )

                        Text(
                            text = stringResource(AppResources.string.keyboard),
                            modifier = Modifier.weight(1.0f),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.h1.copy(
                                color = ColorWhite,
                                fontSize = 24.sp
                            )
                        )

                        // Confirm icon; it does the same thing as close and sends no text, because
                        // every character was already forwarded while typing.
                        Icon(
                            painter = painterResource(AppResources.drawable.ic_check),
                            contentDescription = "ic_check",
                            modifier = Modifier
                                .size(20.dp)
                                .clickableSingle {
                                    focusManager.clearFocus()
                                    scope.launch {
                                        modalBottomSheetState.hide()
                                    }
                                },
                            tint = ColorWhite
                        )
                    }
                },
                backgroundColor = Color6FF,
            ) { padding ->
                Box(
                    modifier = Modifier.padding(padding)
                ) {
                    // The field is controlled: it shows onTextField.value, and that value only
                    // changes through onValueChange below.
                    TextField(
                        value = onTextField.value,
                        onValueChange = { newText ->
                            // Only a grown text sends its newest character
                            if (newText.length > onTextField.value.length) {
                                // Only the final character of the new text is sent. Typing "c"
                                // after "ab" gives "abc" and sends "c". If one edit adds several
                                // characters, for example "ab" becoming "abcd", only "d" is sent.
                                // Any edit that leaves the text the same length or shorter, such
                                // as a deletion, sends nothing but still updates the stored text.
                                onText(newText.last().toString())
                            }
                            onTextField.value = newText
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = ColorTransparent,
                                shape = RectangleShape
                            ),
                        textStyle = AppTextStyle.typography.caption.copy(fontSize = 16.sp),
                        placeholder = {},
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = ColorWhite,
                            backgroundColor = ColorTransparent,
                            focusedIndicatorColor = ColorTransparent,
                            placeholderColor = ColorWhite
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        )
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = false,
        content = {}
    )
}

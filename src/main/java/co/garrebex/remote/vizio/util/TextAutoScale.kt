/*
 * Measures text at a given style and shrinks it step by step, hiding it until the steps end. The
 * style and a ready flag are state reset for each new text or style.
 */
package co.garrebex.remote.vizio.util

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle

/**
 * One line of text whose font shrinks by a tenth until it fits; onSizeCallback gets the size, in
 * sp, it fits at.
 */
@Composable
fun TextAutoScale(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    onSizeCallback: (Float) -> Unit = {},
) {
    // Keyed on text and style, so a new text begins again at the style's full size.
    var textStyle by remember(text, style) { mutableStateOf(style) }
    // Drawing is skipped until the size settles, so the shrinking steps are never seen.
    var ready by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        style = textStyle,
        maxLines = maxLines,
        softWrap = false,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        onTextLayout = { layout ->
            if (layout.didOverflowWidth && textStyle.fontSize.value > 1f) {
                // Each overflow multiplies the size by 0.9, for example 20 sp, then 18, then 16.2;
                // the new style causes another layout and another check.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                // Also reached at 1 sp or below even if the text still overflows; later layouts
                // without overflow call onSizeCallback again.
                ready = true
                onSizeCallback(textStyle.fontSize.value)
            }
        },
    )
}

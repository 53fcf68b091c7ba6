/*
 * Defines the color slots that every app color theme must fill. textColor1 to textColor3 are
 * derived from textColor on each read, so an implementation only supplies the base colors.
 */
package co.garrebex.remote.vizio.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

interface BaseAppColorTheme {
    val colors: Colors

    val primary: Color
    val btnColor: Color
    val textColor: Color

    val solidBtnColor: Color

    val colorLight: Color
    val borderGrayColor: Color

    val card: Color
    val bgGray: Color

    val bgTabBar: Color
    val appDialogBGColor: Color
    val buttonGradientColors: List<Color>
    val buttonDisableGradientColors: List<Color>

    /**
     * Returns a copy of textColor with alpha 0.7, so a theme whose textColor is opaque gets 70%
     * opacity here.
     */
    val textColor1: Color
        get() = textColor.copy(alpha = 0.7f)

    val textColor2: Color
        get() = textColor.copy(alpha = 0.5f)

    val textColor3: Color
        get() = textColor.copy(alpha = 0.3f)
}

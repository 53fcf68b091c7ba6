/*
 * Supplies the light theme's Material colors and extra palette. Stored values are created once.
 * Getter-backed values build a new Color or list on each read.
 */
package co.garrebex.remote.vizio.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object LightColorTheme : BaseAppColorTheme {
    /**
     * Background and surface reuse the primary color, and the other Material slots keep the
     * lightColors defaults.
     */
    override val colors: Colors = lightColors(
        primary = Color6FF,
        secondary = Color86B,
        background = Color6FF,
        surface = Color6FF
    )
    override val primary: Color = Color6FF
    override val btnColor: Color = Color(0xFFEDEDED)

    override val textColor: Color = Color86B

    override val solidBtnColor: Color
        get() = Color(0xFF171717)

    /**
     * Unspecified means no color is set, so Compose callers fall back to their own default.
     */
    override val colorLight: Color
        get() = Color.Unspecified

    override val borderGrayColor: Color
        get() = Color(0xFFDCDCDC)

    override val card: Color = Color6FF

    override val bgGray: Color
        get() = Color(0xFFF2F2F2)

    override val bgTabBar: Color
        get() = Color.Unspecified

    override val appDialogBGColor: Color
        get() = Color.Unspecified

    override val buttonGradientColors: List<Color>
        get() = listOf(
            Color(0xFFA8FC55),
            Color(0xFFFAFF00)
        )

    /**
     * Both stops are the same color, so a gradient drawn from this list renders as a flat fill.
     */
    override val buttonDisableGradientColors: List<Color>
        get() = listOf(
            Color(0xFFEDEDED),
            Color(0xFFEDEDED)
        )
}

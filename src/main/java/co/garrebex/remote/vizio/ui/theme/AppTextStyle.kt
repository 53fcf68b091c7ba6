/*
 * Builds the app's Material typography from a bundled font family. Every style but body1 uses the
 * top-level family, and body1 uses the platform default font. The object's two font families are
 * not read by the typography.
 */
package co.garrebex.remote.vizio.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.garrebex.remote.vizio.R

/**
 * Loads the same resource as SFCompactRegular, but as its own FontFamily instance.
 */
val SFCompactFont = FontFamily(Font(R.font.sf_pro_text_regular))

object AppTextStyle {
    val SFCompactRegular = FontFamily(Font(R.font.sf_pro_text_regular))
    val SFCompactBold = FontFamily(Font(R.font.sf_pro_text_bold))

    // Sizes run 20, 16 and 12 sp. h2 and h3 share 16 sp and differ only by weight, and subtitle1
    // and caption do the same at 12 sp.
    val typography = Typography(
        h1 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            fontFamily = SFCompactFont
        ),
        h2 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            fontFamily = SFCompactFont
        ),
        h3 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            fontFamily = SFCompactFont
        ),
        subtitle1 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            fontFamily = SFCompactFont
        ),
        body1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            fontFamily = FontFamily.Default
        ),
        caption = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            fontFamily = SFCompactFont
        )
    )
}

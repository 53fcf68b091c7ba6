/*
 * Declares a composition local for the system UI controller and a helper that darkens a color
 * under a translucent black layer.
 */
@file:JvmName("SystemUIKt")

package co.garrebex.remote.vizio.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Reading this where no value is provided runs the default factory, which throws an
 * IllegalStateException.
 */
val LocalSystemUiController = staticCompositionLocalOf<SystemUiController> {
    error("No SystemUiController provided")
}

// Draws the black scrim over the given color
private val BlackScrimmed: (Color) -> Color = { original ->
    BlackScrim.compositeOver(original)
}

/**
 * The lambda above reads this only when it is called, so being declared later does not matter.
 * Over white it yields about 0.8 in each channel.
 */
private val BlackScrim = Color(0f, 0f, 0f, 0.2f) // 20% opaque black

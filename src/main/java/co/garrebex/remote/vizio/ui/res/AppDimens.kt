package co.garrebex.remote.vizio.ui.res

import androidx.compose.ui.unit.dp

/** The app's spacings, smallest first. */
object AppDimens {
    val smallSpacing = 8.dp
    val regularSpacing = 16.dp
    val mediumSpacing = 24.dp
    val largeSpacing = 32.dp
}

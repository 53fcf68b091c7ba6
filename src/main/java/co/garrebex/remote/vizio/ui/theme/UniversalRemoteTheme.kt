package co.garrebex.remote.vizio.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Material theme: the colour theme AppThemeManager holds, the app's typography and shapes. */
@Composable
fun UniversalRemoteTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    AppThemeManager.isDarkTheme = darkTheme
    MaterialTheme(
        colors = AppThemeManager.colorTheme.colors,
        typography = AppTextStyle.typography,
        shapes = Shapes,
        content = content,
    )
}

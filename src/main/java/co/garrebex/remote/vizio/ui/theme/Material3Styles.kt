/*
 * Read-only extension properties map each Material 3 style name to a Material 2 slot of the same
 * Typography, so typography.titleLarge returns that typography's h6.
 */
package co.garrebex.remote.vizio.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// The Material 3 style names some screens use, on the app's Material typography.
val Typography.displayLarge: TextStyle get() = h1
val Typography.displayMedium: TextStyle get() = h2
val Typography.displaySmall: TextStyle get() = h3
val Typography.headlineMedium: TextStyle get() = h4
val Typography.headlineSmall: TextStyle get() = h5
val Typography.titleLarge: TextStyle get() = h6
val Typography.titleMedium: TextStyle get() = subtitle1
val Typography.titleSmall: TextStyle get() = subtitle2
val Typography.bodyLarge: TextStyle get() = body1
val Typography.bodySmall: TextStyle get() = body2
/**
 * The label names map to the button and caption styles.
 */
val Typography.labelLarge: TextStyle get() = button
val Typography.labelSmall: TextStyle get() = caption

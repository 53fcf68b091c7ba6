/*
 * Holds two mutable app-wide theme settings in a single object.
 */
package co.garrebex.remote.vizio.ui.theme

object AppThemeManager {
    var isDarkTheme: Boolean = true

    var colorTheme: BaseAppColorTheme = LightColorTheme
}

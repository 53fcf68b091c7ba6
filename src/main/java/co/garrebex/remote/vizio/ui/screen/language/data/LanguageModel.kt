/*
 * Holds one language entry as an integer icon, a locale string and display text.
 */
package co.garrebex.remote.vizio.ui.screen.language.data

data class LanguageModel(
    val icon: Int,
    val locale: String,
    val displayName: String
)

/*
 * Holds the screen's current language, which starts as ENG until it is replaced.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import co.garrebex.remote.vizio.ui.screen.language.LangCountry

data class LanguageState(
    val languageCurrent: LangCountry = LangCountry.ENG
)

/*
 * Declares the single event that reports which language is now current.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import co.garrebex.remote.vizio.ui.screen.language.LangCountry

sealed class LanguageEvent {
    data class UpdateLanguageCurrent(val languageCurrent: LangCountry) : LanguageEvent()
}

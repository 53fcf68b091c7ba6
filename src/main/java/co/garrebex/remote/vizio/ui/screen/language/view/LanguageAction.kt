/*
 * Defines the screen inputs: an initial load and a language switch, each carrying a Context.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import android.content.Context
import co.garrebex.remote.vizio.ui.screen.language.LangCountry

sealed class LanguageAction {
    data class Init(val context: Context) : LanguageAction()

    data class ChangeLanguage(val language: LangCountry,val context: Context) : LanguageAction()
}

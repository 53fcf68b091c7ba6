/*
 * Drives the language screen. Init resolves the current language from the saved preference, or
 * from the device's first locale when none is saved. ChangeLanguage saves the chosen code and
 * applies it through AppUtil. Both paths post UpdateLanguageCurrent, which onEventTriggered turns
 * into a state copy carrying the new languageCurrent.
 */
package co.garrebex.remote.vizio.ui.screen.language

import android.content.Context
import androidx.core.os.LocaleListCompat
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.ui.screen.language.view.LanguageAction
import co.garrebex.remote.vizio.ui.screen.language.view.LanguageEvent
import co.garrebex.remote.vizio.ui.screen.language.view.LanguageState
import co.garrebex.remote.vizio.util.AppUtil

class LanguageViewModel(
    private val sharePreferenceService: SharePreferenceService
) :
    BaseViewModel<LanguageState, LanguageEvent, LanguageAction>() {
    override fun initState(): LanguageState {
        return LanguageState()
    }

    private fun getCurrentLanguage(context: Context): LangCountry {
        // Only the first locale is checked; if it is null or unsupported, ENG is returned.
        val locale = LocaleListCompat.wrap(context.resources.configuration.locales).get(0)
        return listCountry.firstOrNull { it.code == locale?.language } ?: LangCountry.ENG
    }

    private fun init(context: Context) {
        val locale = sharePreferenceService.getLanguage()
        // A blank saved value counts as none, so the device locale is used instead.
        if (!locale.isNullOrBlank()) {
            val language = findCountry(sharePreferenceService.getLanguage()!!)
            postEvent(LanguageEvent.UpdateLanguageCurrent(language))
        } else {
            val lang = getCurrentLanguage(context)
            postEvent(LanguageEvent.UpdateLanguageCurrent(lang))
        }
    }

    override fun onEventTriggered(event: LanguageEvent) {
        when (event) {
            is LanguageEvent.UpdateLanguageCurrent -> {
                setState((viewState.value as LanguageState).copy(languageCurrent = event.languageCurrent))
            }
        }
    }

    override fun processAction(action: LanguageAction) {
        when (action) {
            is LanguageAction.Init -> {
                init(action.context)
            }

            is LanguageAction.ChangeLanguage -> {
                // Saving first means a later Init reads this code instead of the device locale.
                sharePreferenceService.setLocale(action.language.code)
                AppUtil.changeLanguage(action.context, action.language.code)
                postEvent(LanguageEvent.UpdateLanguageCurrent(action.language))
            }
        }
    }

}

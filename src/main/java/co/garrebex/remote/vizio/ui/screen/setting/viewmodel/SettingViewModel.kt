/*
 * Keeps a fixed settings list as initial state and runs restore: each Restore action launches a
 * coroutine whose result becomes an UpdateRestoreDone event, which the handler copies into
 * restoreDone.
 */
package co.garrebex.remote.vizio.ui.screen.setting.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.global.StorekitManager
import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItem
import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItemsModel
import kotlinx.coroutines.launch

/**
 * The settings list, general items first (the screen shows the first four as its general
 * section), and restore through the store.
 */
class SettingViewModel(
    private val storekitManager: StorekitManager
) : BaseViewModel<SettingState, SettingEvent, SettingAction>() {

    /**
     * Restore, language, rating and share are the first four rows; contact, terms and privacy
     * follow.
     */
    override fun initState() = SettingState(
        listOf(
            SettingItemsModel(SettingItem.Restore, R.drawable.ic_setting_restore, R.string.restore),
            SettingItemsModel(SettingItem.ChangeLanguage, R.drawable.ic_change_language, R.string.language),
            SettingItemsModel(SettingItem.RateUs, R.drawable.ic_setting_rating, R.string.rate_us),
            SettingItemsModel(SettingItem.ShareApp, R.drawable.ic_setting_share, R.string.share_app),
            SettingItemsModel(SettingItem.ContactUs, R.drawable.ic_setting_contact, R.string.contact_us),
            SettingItemsModel(SettingItem.TermOfService, R.drawable.ic_setting_termservice, R.string.term_of_service),
            SettingItemsModel(SettingItem.PrivacyPolicy, R.drawable.ic_setting_policy, R.string.privacy_policy),
        )
    )

    override fun onEventTriggered(event: SettingEvent) {
        when (event) {
            is SettingEvent.UpdateRestoreDone -> setState(viewState.value.copy(restoreDone = event.restoreDone))
        }
    }

    override fun processAction(action: SettingAction) {
        when (action) {
            is SettingAction.Restore -> viewModelScope.launch {
                // The store call runs inside the launched coroutine, so the event is posted only
                // once it returns; with clear set the store is not called and restoreDone goes
                // back to null, so the screen can react to the next answer even if it repeats the
                // last.
                postEvent(SettingEvent.UpdateRestoreDone(if (action.clear) null else storekitManager.restorePurchases()))
            }
        }
    }
}

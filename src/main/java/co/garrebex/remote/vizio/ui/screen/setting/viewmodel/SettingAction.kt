package co.garrebex.remote.vizio.ui.screen.setting.viewmodel

sealed class SettingAction {
    /** Restores purchases; with clear, forgets the last answer instead. */
    data class Restore(val clear: Boolean = false) : SettingAction()
}

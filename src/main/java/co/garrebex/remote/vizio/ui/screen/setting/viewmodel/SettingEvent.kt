/*
 * Carries a restore result, or null to forget the last one.
 */
package co.garrebex.remote.vizio.ui.screen.setting.viewmodel

sealed class SettingEvent {
    data class UpdateRestoreDone(val restoreDone: Boolean?) : SettingEvent()
}

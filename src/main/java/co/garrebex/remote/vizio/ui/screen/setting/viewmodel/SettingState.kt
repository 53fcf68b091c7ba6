package co.garrebex.remote.vizio.ui.screen.setting.viewmodel

import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItemsModel

/** restoreDone is null until a restore has answered: true when a purchase was found. */
data class SettingState(
    val listItem: List<SettingItemsModel> = emptyList(),
    val restoreDone: Boolean? = null,
)

/*
 * One settings row: its kind, icon drawable and label string resource.
 */
package co.garrebex.remote.vizio.ui.screen.setting.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingItemsModel(val type: SettingItem, @DrawableRes val icon: Int, @StringRes val description: Int)

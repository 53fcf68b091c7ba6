/*
 * Pairs a tab's type with the string title and drawable icon resources it shows.
 */
package co.garrebex.remote.vizio.ui.screen.home.tab

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TabData(
    val type: TabType,
    @StringRes val title: Int,
    @DrawableRes val res: Int,
)

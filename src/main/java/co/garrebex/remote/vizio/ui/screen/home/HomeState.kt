/*
 * Immutable home screen state, replaced by copy; it starts loading, with no tabs, on page zero.
 */
package co.garrebex.remote.vizio.ui.screen.home

import co.garrebex.remote.vizio.ui.screen.home.tab.TabData

data class HomeState (
    val isLoading : Boolean = true,
    val lisTab : List<TabData> = ArrayList(),
    val pageCurrent : Int = 0
){}

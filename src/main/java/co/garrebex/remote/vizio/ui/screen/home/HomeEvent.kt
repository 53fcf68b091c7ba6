/*
 * Events HomeViewModel posts and then applies in onEventTriggered, each producing a copied
 * HomeState.
 */
package co.garrebex.remote.vizio.ui.screen.home

import co.garrebex.remote.vizio.ui.screen.home.tab.TabData

sealed class HomeEvent {
    data class ShowLoading(val isLoading : Boolean) : HomeEvent()
    /**
     * An event built with no list carries an empty tab list.
     */
    data class UpdateListTab(val listTab:  List<TabData>  = ArrayList()) : HomeEvent()
    data class UpdatePageCurrent(val pageCurrent: Int) : HomeEvent()

}

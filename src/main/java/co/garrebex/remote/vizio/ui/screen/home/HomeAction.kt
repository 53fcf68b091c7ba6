/*
 * Inputs the home screen sends to HomeViewModel.processAction, which turns page selections into
 * events.
 */
package co.garrebex.remote.vizio.ui.screen.home

sealed class HomeAction {
    data class PageCurrenAction(val pageCurrent: Int) : HomeAction()
    data class Search(val searchText : String) : HomeAction()

}

/*
 * Drives the home screen. On creation it calls setIsNotFirstOpen and posts the four-tab list as an
 * event. Actions arrive in processAction, which posts events. onEventTriggered applies each event
 * by copying the current HomeState and passing it to setState, so a page change goes action, then
 * event, then state.
 */
package co.garrebex.remote.vizio.ui.screen.home

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.ui.screen.home.tab.TabData
import co.garrebex.remote.vizio.ui.screen.home.tab.TabType

class HomeViewModel constructor(
    private val sharePreferenceService :  SharePreferenceService
) : BaseViewModel<HomeState, HomeEvent, HomeAction>() {
    private val TAG = "HomeViewModel"

    /**
     * Runs on every construction, so setIsNotFirstOpen is called each time this view model is
     * created.
     */
    init {
        sharePreferenceService.setIsNotFirstOpen()
        getListTab()

    }

    private fun getListTab() {
        // The list keeps the order REMOTE, CAST, CHANNEL, SETTING, each paired with a string and a
        // drawable resource.
        val list = mutableListOf<TabData>()
        list.add(TabData(TabType.REMOTE,R.string.remote_tab, R.drawable.ic_remote))
        list.add(TabData(TabType.CAST,R.string.cast_tab, R.drawable.ic_cast))
        list.add(TabData(TabType.CHANNEL,R.string.channel_tab, R.drawable.ic_channel))
        list.add(TabData(TabType.SETTING,R.string.setting_tab, R.drawable.ic_setting))
        postEvent(HomeEvent.UpdateListTab(list))
    }

    override fun initState(): HomeState {
        return HomeState()
    }

    override fun onEventTriggered(event: HomeEvent) {
        when(event){
            is HomeEvent.ShowLoading -> {

            }
            is HomeEvent.UpdateListTab -> {
                // The cast assumes viewState holds a HomeState; copy keeps pageCurrent while
                // replacing the tabs and ending loading.
                setState((viewState.value as HomeState).copy( isLoading = false, lisTab = event.listTab ))
            }
            is HomeEvent.UpdatePageCurrent -> {
                setState((viewState.value as HomeState).copy( isLoading = false, pageCurrent = event.pageCurrent ))
            }
        }
    }

    override fun processAction(action: HomeAction) {
        when(action){
            is HomeAction.Search -> {

            }
            is HomeAction.PageCurrenAction -> {
                // The page change is posted as an event rather than set directly, so setState
                // calls stay in onEventTriggered.
                postEvent(HomeEvent.UpdatePageCurrent(action.pageCurrent))
            }
        }
    }

}

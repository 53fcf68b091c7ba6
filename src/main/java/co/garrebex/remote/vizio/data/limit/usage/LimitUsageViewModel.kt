/*
 * Gates the cast and remote buttons behind usage limits from remote config and turns limit hits
 * into state flags. initData loads the four limits at construction. It also flags either feature
 * whose stored day count already reaches its day limit. processAction counts non-premium presses
 * in shared preferences and posts an event once a count reaches a limit. Premium users instead get
 * an event that clears both flags, and onEventTriggered applies each event by copying the current
 * LimitUsageState.
 */
package co.garrebex.remote.vizio.data.limit.usage

import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.RemoteEventType
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.service.SharePreferenceService

class LimitUsageViewModel(
    private val localStorage: SharePreferenceService
) : BaseViewModel<LimitUsageState, LimitUsageEvent, LimitUsageAction>() {

    /**
     * Per-session press limits, with 0 also used when config gives null; processAction counts
     * presses only when both limits for a feature are above zero.
     */
    private var limitCastSession: Int = 0
    private var limitRemoteSession: Int = 0

    /**
     * Per-day press limits, compared with the stored day counts at startup.
     */
    private var limitCastDate: Int = 0
    private var limitRemoteDate: Int = 0

    init {
        initData()
    }

    private fun initData() {
        val limitUsage = RemoteConfigService.getLimitUsage()
        limitCastSession = limitUsage.limitCastSession ?: 0
        limitRemoteSession = limitUsage.limitRemoteSession ?: 0
        limitCastDate = limitUsage.limitCastDate ?: 0
        limitRemoteDate = limitUsage.limitRemoteDate ?: 0



        val currentCLimitCast = localStorage.getCountDayLimitCast
        val currentLimitRemote = localStorage.getCountDayLimitRemote

        // The lower bound 1 skips this check when the day limit is 0. For example, limitCastDate 5
        // with a stored day count of 5 posts CastPress(true) at once.
        if (1 <= limitCastDate && limitCastDate <= currentCLimitCast) {
            postEvent(LimitUsageEvent.CastPress(true))
        }

        if (1 <= limitRemoteDate && limitRemoteDate <= currentLimitRemote) {
            postEvent(LimitUsageEvent.RemotePress(true))
        }
    }


    override fun initState(): LimitUsageState {
        return LimitUsageState()
    }

    override fun onEventTriggered(event: LimitUsageEvent) {
        when (event) {
            is LimitUsageEvent.CastPress -> {
                // Casts viewState.value to LimitUsageState and replaces only the cast flag,
                // keeping the other fields.
                setState(
                    (viewState.value as LimitUsageState).copy(
                        isLimitCast = event.isLimit,
                    )
                )
            }

            is LimitUsageEvent.RemotePress -> {
                setState(
                    (viewState.value as LimitUsageState).copy(
                        isLimitRemote = event.isLimit
                    )
                )
            }

            is LimitUsageEvent.UpdatePremium -> {
                // Clears both flags, whatever the event's payload.
                setState(
                    (viewState.value as LimitUsageState).copy(
                        isLimitCast = false,
                        isLimitRemote = false
                    )
                )
            }
        }
    }

    override fun processAction(action: LimitUsageAction) {

        // Premium status is read on every action, so premium users skip all counting and
        // analytics.
        when (localStorage.isPremium()) {
            true -> {
                postEvent(LimitUsageEvent.UpdatePremium(true))
            }

            false -> {
                when (action) {
                    LimitUsageAction.CastPress -> {
                        if (limitCastSession > 0 && limitCastDate > 0) {
                            // Limits are checked against the count before this press
                            val countSessionLimitCast = localStorage.getCountSessionLimitCast
                            // Both stored counters get the pre-press session count plus one.
                            localStorage.setCountSessionLimitCast(countSessionLimitCast + 1)
                            localStorage.setCountDayLimitCast(countSessionLimitCast + 1)
                            // The session limit is tested first, then the day limit, both against
                            // the same count. With session limit 3 and day limit 5, a stored count
                            // of 3 saves 4 and posts CastPress(true). A stored count of 2 saves 3
                            // and posts nothing.
                            if (countSessionLimitCast >= limitCastSession) {
                                postEvent(LimitUsageEvent.CastPress(true))
                            }
                            else if(countSessionLimitCast >= limitCastDate)
                            {
                                postEvent(LimitUsageEvent.CastPress(true))
                            }
                        }

                    }

                    LimitUsageAction.RemotePress -> {
                        // The click is logged before the limit check, so it is sent even when the
                        // remote limits are 0.
                        AnalyticHelper.eventRemote(
                            RemoteEventType.RemoteClick
                        )

                        if (limitRemoteSession > 0 && limitRemoteDate > 0) {
                            val countSessionRemote = localStorage.getCountSessionLimitRemote
                            localStorage.setCountSessionLimitRemote(countSessionRemote + 1)
                            localStorage.setCountDayLimitRemote(countSessionRemote + 1)
                            // Same order as the cast branch: session limit first, then day limit.
                            if (countSessionRemote >= limitRemoteSession) {
                                postEvent(LimitUsageEvent.RemotePress(true))
                            }
                            else if(countSessionRemote >= limitRemoteDate)
                            {
                                postEvent(LimitUsageEvent.RemotePress(true))
                            }
                        }

                    }
                }
            }
        }
    }
}

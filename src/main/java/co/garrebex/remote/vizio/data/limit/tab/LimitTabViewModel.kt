/*
 * Counts remote and cast presses, ad-triggering actions and bottom-bar clicks, and from those
 * counts decides when to flag a rating prompt, an interstitial ad or a subscription screen. Limits
 * are read from RemoteConfigService once, at construction, while the running counters live in
 * SharePreferenceService and so outlast the view model. Each branch of processAction reads a
 * counter, increments it, writes it back and compares it with a limit, then posts an event.
 * onEventTriggered turns each event into flags on LimitTabState. A limit of zero, whether
 * configured or defaulted from null, switches its check off, and premium users get every ad and
 * subscription flag cleared instead.
 */
package co.garrebex.remote.vizio.data.limit.tab

import timber.log.Timber
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction.*
import co.garrebex.remote.universal.data.limit.tab.LimitTabEvent
import co.garrebex.remote.universal.data.limit.tab.LimitTabEvent.*
import co.garrebex.remote.universal.data.limit.tab.LimitTabState
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.limit.ad.LimitAdsType
import co.garrebex.remote.vizio.data.limit.usage.LimitPressedType
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.service.SharePreferenceService

class LimitTabViewModel(
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<LimitTabState, LimitTabEvent, LimitTabAction>() {
    val tag = "LimitTabViewModel"

    /**
     * These limits are loaded in init and are 0 when the config value is null; a 0 disables every
     * check that reads it.
     */
    private var limitCastSession = 0
    private var limitCastDay = 0
    private var limitCastMonth = 0
    private var limitRemoteSession = 0
    private var limitRemoteDay = 0
    private var limitRemoteMonth = 0
    /**
     * These are interstitial intervals: the ad flag is raised on every Nth counted action, where N
     * is the value.
     */
    private var limitShowAdsRemote = 0
    private var limitShowAdsCast = 0
    private var limitShowAdsBottomTab = 0

    /**
     * Both sets of limits must be assigned before updateInitLimit runs, because its range checks
     * read limitCastDay and limitRemoteDay and would otherwise see only the 0 defaults.
     */
    init {
        RemoteConfigService.getLimitUsage().let {
            limitCastSession = it.limitCastSession ?: 0
            limitCastDay = it.limitCastDay ?: 0
            limitCastMonth = it.limitCastMonth ?: 0
            limitRemoteSession = it.limitRemoteSession ?: 0
            limitRemoteDay = it.limitRemoteDay ?: 0
            limitRemoteMonth = it.limitRemoteMonth ?: 0
        }
        RemoteConfigService.getLimitShowInterstitial().let {
            limitShowAdsRemote = it.limitAdsRemote ?: 0
            limitShowAdsCast = it.limitAdsCast ?: 0
            limitShowAdsBottomTab = it.limitAdsBottomTab ?: 0
        }
        updateInitLimit()
    }

    override fun initState(): LimitTabState {
        return LimitTabState()
    }

    /**
     * Each branch copies the current state and changes only the flags its event names, so every
     * other flag keeps its value.
     */
    override fun onEventTriggered(event: LimitTabEvent) {
        when (event) {
            is ShowRatingRemote -> {
                setState(
                    viewState.value.copy(
                        showRating = event.showRating
                    )
                )
            }

            is ShowInterstitialAdsRemote -> {
                setState(
                    viewState.value.copy(
                        showInterstitialAdsRemote = event.showInterstitialAds
                    )
                )
            }

            is ShowInterstitialAdsCast -> {
                setState(
                    viewState.value.copy(
                        showInterstitialAdsCast = event.showInterstitialAds
                    )
                )
            }

            is ShowInterstitialAdsBottomBar -> {
                setState(
                    viewState.value.copy(
                        showInterstitialAdsBottomBar = event.showInterstitialAds
                    )
                )
            }

            is ShowSubscriptionRemote -> {
                setState(
                    viewState.value.copy(
                        showSubscriptionRemote = event.showSubscription
                    )
                )
            }

            is ShowSubscriptionCast -> {
                setState(
                    viewState.value.copy(
                        showSubscriptionCast = event.showSubscription
                    )
                )
            }

            is UpdatePremium -> {
                // Premium turns off every ad and subscription flag but leaves showRating as it
                // was.
                setState(
                    viewState.value.copy(
                        showInterstitialAdsRemote = false,
                        showInterstitialAdsCast = false,
                        showInterstitialAdsBottomBar = false,
                        showSubscriptionRemote = false,
                        showSubscriptionCast = false
                    )
                )
            }

            is InitLimitRemote -> {
                setState(
                    viewState.value.copy(
                        showSubscriptionRemote = event.onLimit
                    )
                )
            }

            is InitLimitCast -> {
                setState(
                    viewState.value.copy(
                        showSubscriptionCast = event.onLimit
                    )
                )
            }
        }
    }

    override fun processAction(action: LimitTabAction) {
        when (action) {
            is RemoteAdsLimitAction -> {
                // The modulo test below uses the count read before incrementing, so stored values
                // 0, 3 and 6 raise the rating flag while 1, 2, 4 and 5 clear it. The incremented
                // value is saved first, so the count advances on every call even when no ad logic
                // follows.
                val countLimit = sharePreferenceService.getCountRatingLimit
                sharePreferenceService.setCountRatingLimit(countLimit.inc())

                Timber.tag("AAAAAA")
                    .d("")
                // Rating prompt on every third remote ad action
                if (countLimit % 3 == 0) {
                    postEvent(ShowRatingRemote(true))
                } else {
                    postEvent(ShowRatingRemote(false))
                }

                // Interstitial counting runs only when an interval is configured and the user is
                // not premium. A premium user gets UpdatePremium instead, and a non-premium user
                // with a 0 interval gets no ad event at all.
                if (limitShowAdsRemote > 0 && !sharePreferenceService.isPremium()) {
                    val countLimitRemote =
                        sharePreferenceService.getCountLimitAdsRemote.inc()
                    createCountShowInterstitial(LimitAdsType.Remote, countLimitRemote)
                } else if (sharePreferenceService.isPremium()) updatePremium()
            }

            is BottomBarClickAction -> {
                // This follows the remote branch's pattern but uses its own persisted counter.
                if (limitShowAdsBottomTab > 0 && !sharePreferenceService.isPremium()) {
                    val countLimitBottomBar =
                        sharePreferenceService.getCountLimitAdsBottomBar.inc()
                    createCountShowInterstitial(LimitAdsType.BottomTab, countLimitBottomBar)
                } else if (sharePreferenceService.isPremium()) updatePremium()
            }

            is CastAdsLimitAction -> {
                if (limitShowAdsCast > 0 && !sharePreferenceService.isPremium()) {
                    val countLimitCast =
                        sharePreferenceService.getCountLimitAdsCast.inc()
                    createCountShowInterstitial(LimitAdsType.Cast, countLimitCast)
                } else if (sharePreferenceService.isPremium()) updatePremium()
            }

            is CastClickLimitAction -> {
                // All three cast limits must be positive before a press is counted; the month
                // limit only gates entry here and is compared against no counter.
                if (limitCastDay > 0 && limitCastSession > 0 && limitCastMonth > 0 && !sharePreferenceService.isPremium()) {
                    val countSessionCast =
                        sharePreferenceService.getCountSessionLimitCast.inc()
                    val countDayCast =
                        sharePreferenceService.getCountDayLimitCast.inc()
                    createCountLimit(countSessionCast, countDayCast, LimitPressedType.Cast)
                } else if (sharePreferenceService.isPremium()) updatePremium()
            }

            is RemoteClickLimitAction -> {
                // Remote presses follow the cast rule: the session and day counters each advance
                // by one and are saved inside createCountLimit.
                if (limitRemoteSession > 0 && limitRemoteDay > 0 && limitRemoteMonth > 0 && !sharePreferenceService.isPremium()) {
                    val countSessionRemote =
                        sharePreferenceService.getCountSessionLimitRemote.inc()
                    val countDayRemote =
                        sharePreferenceService.getCountDayLimitRemote.inc()
                    createCountLimit(countSessionRemote, countDayRemote, LimitPressedType.Remote)
                } else if (sharePreferenceService.isPremium()) updatePremium()
            }
        }
    }

    /**
     * Saves both counters, then raises the subscription flag when either one has reached its
     * limit. For example, with a session limit of 5 and a day limit of 20, counts 5 and 12 post
     * one event, while counts 5 and 20 post the same true event twice. Nothing here posts a false
     * value, so the flag stays set until some other event changes it.
     */
    private fun createCountLimit(
        counterSession: Int,
        counterDay: Int,
        typeLimit: LimitPressedType
    ) {
        when (typeLimit) {
            LimitPressedType.Remote -> {
                Timber.tag(tag)
                    .d("")
                sharePreferenceService.setCountSessionLimitRemote(counterSession)
                sharePreferenceService.setCountDayLimitRemote(counterDay)
                if (counterSession >= limitRemoteSession) {
                    postEvent(ShowSubscriptionRemote(true))
                }
                if (counterDay >= limitRemoteDay) {
                    postEvent(ShowSubscriptionRemote(true))
                }
            }

            LimitPressedType.Cast -> {
                Timber.tag(tag)
                    .d("")
                sharePreferenceService.setCountSessionLimitCast(counterSession)
                sharePreferenceService.setCountDayLimitCast(counterDay)
                if (counterSession >= limitCastSession) {
                    postEvent(ShowSubscriptionCast(true))
                }
                if (counterDay >= limitCastDay) {
                    postEvent(ShowSubscriptionCast(true))
                }
            }
        }
    }

    /**
     * Saves the new count, then raises the ad flag on every multiple of the configured interval
     * and clears it otherwise. With an interval of 3, counts 1 and 2 post false and count 3 posts
     * true. Callers reach this only with a positive interval, so the modulo never divides by zero.
     */
    private fun createCountShowInterstitial(typeLimit: LimitAdsType, counter: Int) {
        when (typeLimit) {
            LimitAdsType.Cast -> {
                Timber.tag(tag)
                    .d("")
                sharePreferenceService.setCountLimitAdsCast(counter)
                if (counter % limitShowAdsCast == 0) {
                    postEvent(ShowInterstitialAdsCast(true))
                } else postEvent(ShowInterstitialAdsCast(false))
            }

            LimitAdsType.Remote -> {
                Timber.tag(tag)
                    .d("")
                sharePreferenceService.setCountLimitAdsRemote(counter)
                if (counter % limitShowAdsRemote == 0) {
                    postEvent(ShowInterstitialAdsRemote(true))
                } else {
                    Timber.tag(tag)
                        .d("")
                    postEvent(ShowInterstitialAdsRemote(false))
                }
            }

            LimitAdsType.BottomTab -> {
                Timber.tag(tag)
                    .d("")
                sharePreferenceService.setCountLimitAdsBottomBar(counter)
                if (counter % limitShowAdsBottomTab == 0) {
                    postEvent(ShowInterstitialAdsBottomBar(true))
                } else postEvent(ShowInterstitialAdsBottomBar(false))
            }
        }
    }

    /**
     * Restores the subscription flags at startup from the stored day counts. limitCastDay in
     * 1..limitCast holds only when the limit is positive and the count has reached it. For
     * example, a limit of 5 with a stored count of 7 posts InitLimitCast(true), while a limit of 0
     * or a count of 4 posts nothing. Session counts are not checked here.
     */
    private fun updateInitLimit() {
        val limitCast = sharePreferenceService.getCountDayLimitCast
        val limitRemote = sharePreferenceService.getCountDayLimitRemote
        if (limitCastDay in 1..limitCast) {
            postEvent(InitLimitCast(true))
        }
        if (limitRemoteDay in 1..limitRemote) {
            postEvent(InitLimitRemote(true))
        }
    }

    /**
     * Any action branch posts this instead of counting when the user is premium.
     */
    private fun updatePremium() = postEvent(UpdatePremium)
}

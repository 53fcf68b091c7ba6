/*
 * Runs the splash startup sequence. A SplashInit action resets stored cast-ad flags and day
 * counters, initializes the app through AppInitializer, and turns the result into a SplashEvent.
 * On success, non-premium users first see the app-open ad, and completion is posted only once that
 * ad closes or fails; premium users complete at once. Each event counts the session for analytics
 * and then publishes a state with isCompleted set, where hasError tells failure apart from
 * success. The first-open flag is read once before initialization and carried through the event
 * into the state.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.base.MLAdKit
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.global.AppInitializer
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(
    private val sharePreferenceService: SharePreferenceInterface,
    private val appInitializer: AppInitializer
) :
    BaseViewModel<SplashState, SplashEvent, SplashAction>() {

    companion object {
        private const val TAG = "SplashViewModel"
    }

    /**
     * Needs a publisher id from remote config; without one it returns early and Smaato is never
     * initialized.
     */
    private fun initSmaato(application: Application) {

        val publisherId = RemoteConfigService.getMediationToken().smaatoPublisherId ?: return
        // Logs at INFO level and allows requests that are not HTTPS.
        val config = Config.builder()
            .setLogLevel(LogLevel.INFO)
            .setHttpsOnly(false)
            .build()
        SmaatoSdk.init(application, config, publisherId)

    }

    private fun initSplash(context: Context, application: Application) {
        // All of the setup runs in viewModelScope on the IO dispatcher, so preference reads and
        // writes happen off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            //reset value
            setValueSession()

            //first open app
            sharePreferenceService.isNotFirstOpen
            // Computed once here and captured by every callback below, so both outcomes report the
            // same value.
            val isFirstOpen = !sharePreferenceService.isNotFirstOpen

            //init sdk
            appInitializer.init(context, {
                viewModelScope.launch(Dispatchers.IO) {
                    //show ads
                    if (sharePreferenceService.isPremium().not()) {
                        // The ad call runs on the main dispatcher; premium users skip the ad and
                        // complete right away.
                        withContext(Dispatchers.Main) {
                            MLAdKit.forceShowFirstAppOpenAd { status ->
                                when (status) {
                                    AdDisplayStatus.Opened -> {}
                                    // Completion waits until the ad is closed or fails to show;
                                    // Opened alone changes nothing.
                                    AdDisplayStatus.Closed, AdDisplayStatus.Failed ->
                                        postEvent(SplashEvent.Completed(isFirstOpen))
                                }
                            }
                        }
                    } else {
                        postEvent(SplashEvent.Completed(isFirstOpen))
                    }

                }
            }, { exception ->
                exception.printStackTrace()
                // An init exception still finishes the splash, but as Failed.
                postEvent(SplashEvent.Failed(isFirstOpen))
            }, {
                // Smaato setup happens only when init invokes this third callback.
                initSmaato(application)
            })
        }
    }


    /**
     * Reports the stored count and saves it plus one, then stops at 30. For example, a stored 29
     * is reported as 29 and 30 is saved, so later calls do nothing.
     */
    private fun sendEventSession() {
        var countSession = sharePreferenceService.getCountSession
        if (countSession < 30) {
            AnalyticHelper.eventSessionCount(countSession++)
            sharePreferenceService.setCountSession(countSession)
        }
    }

    /**
     * Clears the five cast-ad flags and the remote session limit on every launch; the day counters
     * reset only when the day of the month changes.
     */
    private fun setValueSession() {
        sharePreferenceService.setAdsVideoCast(false)
        sharePreferenceService.setAdsImageCast(false)
        sharePreferenceService.setAdsMusicCast(false)
        sharePreferenceService.setAdsMirroCast(false)
        sharePreferenceService.setAdsBrowserCast(false)
        sharePreferenceService.setCountSessionLimitRemote(0)

        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Example: the stored day is 14 and today is the 15th, so both day counters go to 0 and 15
        // is saved; a second launch on the 15th leaves them alone.
        if (day != sharePreferenceService.getNewDayOfMonth) {
            sharePreferenceService.setCountDayLimitRemote(0)
            sharePreferenceService.setCountDayLimitCast(0)
            sharePreferenceService.setNewDayOfMonth(day)
        }
    }

    override fun initState(): SplashState = SplashState()

    /**
     * Both outcomes count a session and mark the splash completed; only Failed sets hasError.
     */
    override fun onEventTriggered(event: SplashEvent) {
        when (event) {
            is SplashEvent.Completed -> {
                sendEventSession()
                setState(
                    viewState.value.copy(
                        isCompleted = true,
                        hasError = false,
                        isFirstOpen = event.isFirstOpen
                    )
                )
            }

            is SplashEvent.Failed -> {
                sendEventSession()
                setState(
                    viewState.value.copy(
                        isCompleted = true,
                        hasError = true,
                        isFirstOpen = event.isFirstOpen
                    )
                )
            }
        }
    }

    /**
     * SplashInit is the only action and starts the whole sequence; each time it is dispatched, a
     * new run begins.
     */
    override fun processAction(action: SplashAction) {
        when (action) {
            is SplashAction.SplashInit -> initSplash(action.context, action.application)
        }
    }
}

/*
 * Hosts the app's Compose UI and applies its language. onCreate registers the activity with
 * MLAdKit and builds the shake detector. It then sets content that wraps the navigation host in
 * the theme and provides the store manager's state as LocalPremiumState. A launched effect watches
 * the wifi flow and raises the internet dialog while it reports false. Each onResume re-applies
 * the language and starts the detector, and onPause and onDestroy stop it.
 */
package co.garrebex.remote.vizio.activity

import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import co.garrebex.remote.vizio.base.MLAdKit
import co.garrebex.remote.vizio.base.ShakeDetector
import co.garrebex.remote.vizio.data.global.StorekitManager
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.navigation.NavHostController
import co.garrebex.remote.vizio.ui.screen.internet.InternetConnectDialog
import co.garrebex.remote.vizio.ui.screen.language.LangCountry
import co.garrebex.remote.vizio.ui.screen.language.listCountry as allCountries
import co.garrebex.remote.vizio.ui.theme.UniversalRemoteTheme
import co.garrebex.remote.vizio.util.AppUtil
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.view.WindowCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set true only when setLanguage finds no stored language and applies the one derived from the
     * current locale.
     */
    private var flagLanguage: Boolean = false
    /**
     * Null until onCreate, so the lifecycle methods use safe calls.
     */
    private var shakeDetector: ShakeDetector? = null

    @Inject
    lateinit var sharePreferenceService: SharePreferenceService
    
    @Inject
    lateinit var storekitManager: StorekitManager
    
    @Inject
    lateinit var connectSDKUseCase: ConnectSDKUseCase

    companion object {
        private const val TAG = "MainActivity"
    }

    private fun setLanguage() {
        // App-level locales first, system locales when none are set
        val localeList =
            AppCompatDelegate.getApplicationLocales().takeIf { it.isEmpty.not() } ?: ConfigurationCompat.getLocales(resources.configuration)
        // An empty or missing first locale falls back to "en".
        val language = localeList.get(0)?.language ?: "en"
        // Keeps the code only if some listed country has it, so a language absent from
        // allCountries ends up as ENG.
        var value = allCountries.firstOrNull { language == it.code }?.code
        if (value == null) {
            value = LangCountry.ENG.code
        }

        val language1 = sharePreferenceService.getLanguage()

        // A stored choice wins over the locale, e.g. stored "fr" with locale "en" applies "fr",
        // while stored "en" with locale "en" applies nothing.
        if (language1 == null) {
            AppUtil.setLanguage(this, value)
            flagLanguage = true
        } else {
            if (language1 != value) {
                AppUtil.setLanguage(this, language1)
            }
        }

    }

    private fun setSystemBarColor(window: Window, color: Color) {
        @Suppress("DEPRECATION")
        window.statusBarColor = color.toArgb()
        @Suppress("DEPRECATION")
        window.navigationBarColor = color.toArgb()
        // Light icons on the dark bars.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        MLAdKit.updateActivity(this)

        shakeDetector = ShakeDetector(this) {}

        setContent {
            val isShowLoadingAd = MLAdKit.onShowLoadingAdOpenBackground.collectAsState(initial = false)
            val storekitState by storekitManager.storekitStateFlow.collectAsState()
            UniversalRemoteTheme(false) {
                val isConnectInternet = remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    // The state is the inverse of the flow value, so it is true while wifi is
                    // reported disconnected, and collectLatest keeps only the newest report.
                    connectSDKUseCase.wifiConnecting().collectLatest { connect ->
                        isConnectInternet.value = !connect
                    }
                }
                // Screens read the current store state through LocalPremiumState and recompose on
                // each new emission.
                CompositionLocalProvider(LocalPremiumState provides storekitState) {
                    NavHostController()
                    // Drawn after the navigation host so it overlays it. Dismissing clears the
                    // flag, but a later disconnected report raises it again.
                    if (isConnectInternet.value) {
                        InternetConnectDialog(isConnectInternet) {
                            isConnectInternet.value = false
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Stopped before super so the detector halts as soon as the activity leaves the
        // foreground.
        shakeDetector?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        shakeDetector?.stop()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a language stored while the activity was paused is applied on
        // return.
        setLanguage()

        shakeDetector?.start()
    }
}

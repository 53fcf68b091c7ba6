/*
 * Shows a three-step guide for screen mirroring with a bottom panel that opens the system Cast
 * settings. MiraCastView reads the view state of LimitTabViewModel and posts CastAdsLimitAction on
 * entry. When showInterstitialAdsCast becomes true, it calls showLimitDialog, whose ad callback
 * sets the shared isDialogLimit flag; hideLimitDialog clears it. Tapping the panel either opens a
 * subscription route or posts CastClickLimitAction, logs an analytics event, calls preventOpenAds
 * and then castMirroring. castMirroring checks that an activity can handle the Cast settings
 * intent and shows a toast for every failure path.
 */
@file:JvmName("MiraCastViewKt")

package co.garrebex.remote.vizio.ui.screen.miracast.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.CastEventType
import co.garrebex.remote.vizio.data.ads.BannerAds
import co.garrebex.remote.vizio.data.ads.preventOpenAds
import co.garrebex.remote.vizio.data.ads.showInterstitialAds
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusPopStack
import co.garrebex.remote.vizio.ui.screen.home.dialog.LimitInterstitialDialog
import co.garrebex.remote.vizio.ui.screen.miracast.data.StepMiraModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorAFF
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorE93
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.ui.theme.SFCompactFont
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.launch

@Composable
fun MiraCastView(
    navController: NavController,
    model: LimitTabViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The view state is collected only while the lifecycle is at least STARTED, so limit changes
    // arriving in the background are applied when the screen is visible again.
    val state = model.viewState.collectAsStateWithLifecycle()

    val premiumState = LocalPremiumState.current
    // These are delegated State reads, so a lambda that reads them, such as the click handler,
    // gets the value current at tap time rather than the value from the composition that built it.
    val isPremium by rememberUpdatedState(premiumState.isPremium)
    val showSubscriptionCast by rememberUpdatedState(state.value.showSubscriptionCast)
    val limitShowInterstitial by rememberUpdatedState(state.value.showInterstitialAdsCast)
    // A plain remember, not rememberSaveable, so a pending limit dialog survives recomposition but
    // not a configuration change.
    val isDialogLimit = remember { mutableStateOf(false) }

    // Keyed on Unit, so the action is posted once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.postAction(LimitTabAction.CastAdsLimitAction)
    }

    // When the cast limit is reached, show an interstitial and then the limit dialog
    LaunchedEffect(limitShowInterstitial) {
        // The effect restarts whenever the flag changes and does nothing on false, so a later
        // switch back to true shows the ad again.
        if (limitShowInterstitial)
            // The work runs in the composition scope, not the effect's own scope, so it keeps
            // running even if the flag changes and cancels this effect.
            scope.launch {
                showLimitDialog(isDialogLimit)
            }
    }

    // Descriptions are resolved once through the context on first composition and then kept across
    // recompositions.
    val models = remember {
        listOf(
            StepMiraModel(
                icon = R.drawable.ic_mira_step1,
                description = context.getString(R.string.mira_cast_step_1)
            ),
            StepMiraModel(
                icon = R.drawable.ic_mira_step2,
                description = context.getString(R.string.mira_cast_step_2)
            ),
            StepMiraModel(
                icon = R.drawable.ic_mira_step3,
                description = context.getString(R.string.mira_cast_step_3)
            )
        )
    }

    // Rebuilt on each recomposition from three spans: the prefix and suffix are normal weight in
    // ColorE93, and the middle label is bold in ColorAFF. All three are at 16 sp.
    val miraButtonText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = ColorE93,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.mira_button_prefix))
        }
        withStyle(
            SpanStyle(
                color = ColorAFF,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.mira_button))
        }
        withStyle(
            SpanStyle(
                color = ColorE93,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.mira_button_suffix))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color6FF)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 24.dp, top = 10.dp, bottom = 20.dp)
                .size(25.dp)
                .clickableSingle {
                    navigateBackFromMiraCast(navController)
                },
            tint = ColorWhite
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(ColorC1D, RoundedCornerShape(16.dp))
        ) {
            // The bound is fixed at three and indexes models directly, so models must hold at
            // least three entries or this throws IndexOutOfBoundsException.
            for (i in 0 until 3) {
                Column {
                    Row(
                        modifier = Modifier
                            .padding()
                            .fillMaxWidth()
                            .padding(24.dp)
                    ) {
                        Image(
                            painter = painterResource(models[i].icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(45.dp)
                        )
                        // The last step shows the styled button text in place of its plain
                        // description.
                        if (i == 2) {
                            Text(text = miraButtonText)
                        } else {
                            Text(
                                text = models[i].description,
                                style = AppTextStyle.typography.body1.copy(color = ColorB9A)
                            )
                        }
                    }
                    // After the last row the divider is transparent, so no line appears at the
                    // bottom edge of the rounded card.
                    Divider(color = if (i == 2) ColorTransparent else Color6FF)
                }
            }
        }
        // The weighted spacer takes the free height, pushing the start panel and banner to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1.0f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D)
                .clickableSingle {
                    // showSubscriptionCast is read here, at tap time, through its updated-state
                    // delegate.
                    onStartMirroringClick(
                        navController,
                        model,
                        context, showSubscriptionCast
                    )
                }
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mira_step3),
                contentDescription = "",
                modifier = Modifier.size(56.dp)
            )
            Text(
                text = stringResource(R.string.start_mirroring),
                modifier = Modifier.padding(top = 16.dp),
                style = AppTextStyle.typography.body1.copy(
                    color = ColorE93,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        BannerAds()
    }
    // Both conditions must hold, so a premium user never sees the dialog even if the ad callback
    // set the flag.
    if (isDialogLimit.value && !isPremium) {
        LimitInterstitialDialog(
            { hideLimitDialog(isDialogLimit = isDialogLimit) }
        )
    }
}

private fun navigateBackFromMiraCast(navController: NavController) {
    navController.cusPopStack(ScreenName.MiraCastScreen)
}

private fun onStartMirroringClick(
    navController: NavController,
    model: LimitTabViewModel,
    context: Context,
    showSubscriptionCast: Boolean
) {
    // When this is true the flow ends at navigation: no click limit action is posted, no event is
    // logged and Settings is not opened.
    if (showSubscriptionCast) {
        // The route is chosen from remote config at tap time, so a config change takes effect on
        // the next tap without recomposition.
        navController.navigate(
            if (RemoteConfigService.enableNewSubs())
                ScreenName.SubscriptionScreenNew.route
            else
                ScreenName.SubscriptionScreen.route
        )
    } else {
        // The click is counted and logged before Settings is opened, so it is recorded even if
        // opening Settings fails afterwards.
        model.postAction(LimitTabAction.CastClickLimitAction)
        AnalyticHelper.eventCast(CastEventType.ScreenMirroring)
        // Called before startActivity, so it takes effect before the app goes to the background
        // for the Settings screen.
        preventOpenAds()
        castMirroring(context)
    }
}

private fun hideLimitDialog(isDialogLimit: MutableState<Boolean>) {
    isDialogLimit.value = false
}

/**
 * Public and non-composable, so it needs only a Context that can start an activity.
 */
fun castMirroring(context: Context) {
    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
    // resolveActivity returns null when no installed activity handles ACTION_CAST_SETTINGS. In
    // that case the else branch shows a toast instead of starting anything.
    if (intent.resolveActivity(context.packageManager) != null) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Unable to open Cast settings", Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            // Catching Throwable keeps any start failure, such as a SecurityException, from
            // crashing the screen. If the message is null, the template prints the word null.
            Toast.makeText(context, "An error occurred: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(context, "Cast settings not supported on this device", Toast.LENGTH_SHORT)
            .show()
    }
}

// Shows the interstitial ad, then flags the limit dialog once it is closed
internal suspend fun showLimitDialog(isDialogLimit: MutableState<Boolean>) {
    showInterstitialAds({
        // This is set from the callback of showInterstitialAds, not right after the call returns.
        isDialogLimit.value = true
    })
}

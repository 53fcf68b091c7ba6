/*
 * Renders a subscription offer screen in Compose with a close button, a headline with a list of
 * benefits, one purchase card per subscription package, and a link to the full plans screen.
 * IntroSubsScreen collects the view model's state and posts an Init action once when the screen
 * enters composition. Close and purchase taps are sent to IntroSubsViewModel as
 * IntroSubscriptionAction values. ListPackage draws the package cards and passes the hosting
 * Activity, found by unwrapping the context, with each Purchase action. The screen is left by
 * pushing the intro route and then the home route, either when the user becomes premium or when
 * the close icon is tapped.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.view

import co.garrebex.remote.vizio.ui.theme.displayLarge
import co.garrebex.remote.vizio.ui.theme.titleLarge
import co.garrebex.remote.vizio.ui.theme.titleSmall
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color050
import co.garrebex.remote.vizio.ui.theme.Color3FF
import co.garrebex.remote.vizio.ui.theme.Color6D3
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorCFF
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Entry composable for the screen; the view model defaults to a Hilt-provided instance scoped to
 * the current navigation entry, and all screen content comes from its viewState.
 */
@Composable
fun IntroSubsScreen(
    navController: NavController,
    model: IntroSubsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by model.viewState.collectAsState()
    // Read from the composition local on every recomposition; the LaunchedEffect below is keyed on
    // this value, so it restarts each time premium status changes.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Kept with remember, so it survives recomposition but starts false again if the screen leaves
    // composition and returns, which posts Init a second time.
    var isInitialized by remember { mutableStateOf(false) }

    // Leave the intro flow as soon as the user is premium
    LaunchedEffect(isPremium) {
        if (isPremium) {
            // With no navigation options each navigate call pushes a destination, so home ends up
            // directly above the intro screen on the back stack.
            navController.navigate(ScreenName.IntroScreen.route)
            navController.navigate(ScreenName.HomeScreen.route)
        }
    }
    // Setting the flag to true changes this effect's key and relaunches it, but the guard then
    // skips the body, so Init is posted only once per composition lifetime.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            isInitialized = true
            model.postAction(IntroSubscriptionAction.Init(context))
        }
    }
    // The first benefit string is used as the headline and the rest become check-marked rows, so
    // one list drives both parts of the layout.
    val introSubPackages by rememberUpdatedState(state.introSubPackages)
    val listBenefit by rememberUpdatedState(state.listBenefit)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorWhite)
    ) {
        // Cropped to fill the whole Box and drawn first, so every later child paints over it.
        Image(
            painter = painterResource(id = R.drawable.bg_intro_subs),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp, top = 16.dp
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(painter = painterResource(
                    id = R.drawable.ic_close_introsubs
                ),
                    contentDescription = "ic_close",
                    modifier = Modifier
                        .clickableSingle {
                            // The close action is posted before navigating, so the view model
                            // receives it while this screen is still on top, then the same
                            // intro-then-home pair of routes is pushed.
                            model.postAction(IntroSubscriptionAction.CloseTopPressed)
                            navController.navigate(ScreenName.IntroScreen.route)
                            navController.navigate(ScreenName.HomeScreen.route)
                        })
            }
            // Weighted spacer takes the height left over by the other children, pushing the
            // headline, benefits and packages to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty benefit list renders an empty headline instead of failing on first().
                Text(
                    if (listBenefit.size > 0) listBenefit.first() else "",
                    modifier = Modifier.padding(bottom = 4.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.titleSmall.copy(
                        color = ColorWhite,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Image(painter = painterResource(
                    id = R.drawable.ic_divider_intro_sub
                ), contentDescription = "")
            }
            Column(
                modifier = Modifier
                    .padding(
                        start = 24.dp, end = 24.dp, bottom = 50.dp
                    )
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // Index 0 is skipped here because it is already shown as the headline; for a list
                // of four strings, three check rows are drawn.
                listBenefit.forEachIndexed { index, item ->
                    if (index >= 1) {
                        Row(modifier = Modifier.padding(top = 20.dp)) {
                            Box(
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .size(24.dp)
                                    .background(
                                        brush = Brush.linearGradient(listOf(Color6D3.copy(alpha = 0.15f), Color3FF.copy(alpha = 0.5f))),
                                        shape = CircleShape
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(painter = painterResource(
                                    id = R.drawable.ic_subs_intro_check
                                ), contentDescription = "")
                            }
                            Text(
                                item, style = AppTextStyle.typography.displayLarge.copy(
                                    color = ColorWhite,
                                    fontSize = 14.sp
                                )
                            )
                        }
                    } else {
                        // Empty placeholder emitted for the headline index; it has no size, so it
                        // adds no visible space.
                        Box(modifier = Modifier)
                    }
                }
            }

            // Package cards sit between the benefit list and the plans link, in the order the view
            // model supplies them.
            ListPackage(introSubPackages, model)

            // Text is hardcoded rather than taken from resources; the extra 50 dp bottom padding
            // applies only when exactly one package is shown, for example a list of one gives 50
            // dp and a list of two gives 0 dp.
            Text(text = "See All Plans", modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                .fillMaxWidth()
                .background(ColorTransparent)
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = if (introSubPackages.size == 1) 50.dp else 0.dp
                )
                .clickableSingle {
                    // A remote-config flag decides between the new and the old subscription
                    // screen; the choice is made at tap time, so a changed flag takes effect
                    // without recomposing.
                    if (RemoteConfigService.enableNewSubs()) {
                        navController.navigate(route = ScreenName.SubscriptionScreenNew.route)
                    } else {
                        navController.navigate(route = ScreenName.SubscriptionScreen.route)
                    }
                },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }

}

/**
 * Draws one card per package, each with an optional trial caption above it, a discount badge and a
 * name label; tapping a card posts a Purchase action for that package.
 */
@Composable
private fun ListPackage(
    list: List<SubscriptionPackage>,
    model: IntroSubsViewModel
) {
    // Resolved during composition; findActivity throws IllegalStateException if the context chain
    // holds no Activity, so this screen must be hosted inside an Activity.
    val activity = LocalContext.current.findActivity()
    val context = LocalContext.current
    Column(
        modifier = Modifier
    ) {
        list.forEach { sp ->
            Column(modifier = Modifier) {
                // An empty trial name hides the caption row entirely rather than leaving a blank
                // line.
                if (sp.displayTrialName(context) != "") {
                    Text(
                        text = sp.displayTrialName(context),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.displayLarge.copy(
                            color = ColorWhite,
                            fontSize = 18.sp
                        ),
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                }

                val remotePackage = sp.remotePackage
                // Border is transparent only when a remote package exists with discount 0; a
                // discount of 25 or a missing remote package gives the ColorCFF outline, matching
                // the badge condition below.
                val borderColor = if (remotePackage != null && remotePackage.discount == 0) ColorTransparent else ColorCFF
                Box(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 6.dp)
                        .clickableSingle { model.postAction(IntroSubscriptionAction.Purchase(sp, activity)) }
                        .fillMaxWidth()
                        .height(50.dp)
                        .border(
                            BorderStroke(0.5.dp, borderColor),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(
                            color = Color7FC, shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Badge shown under the same condition as the coloured border; for a discount
                    // of 30 the save_percentage string is formatted with "30" and a "%" is
                    // appended after it.
                    if (remotePackage == null || remotePackage.discount != 0) {
                        Text(
                            text = stringResource(
                                R.string.save_percentage,
                                remotePackage?.discount.toString()
                            ) + "%",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(
                                    color = Color050,
                                    shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                                )
                                .padding(2.dp),
                            style = AppTextStyle.typography.titleLarge.copy(
                                color = ColorWhite,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                    // An empty display name leaves the card with only the badge, or blank when
                    // there is no badge.
                    if (sp.displayName(context) != "") {
                        Text(
                            text = sp.displayName(context),
                            style = AppTextStyle.typography.titleSmall.copy(
                                color = ColorWhite,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
            }
        }
    }
}

// Unwraps context wrappers until the hosting activity is reached
private fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No Activity found for context")
}

/*
 * Draws a full-screen subscription paywall in Jetpack Compose, with a header image, a close
 * button, a benefit list, purchasable package cards and footer links that open web pages.
 * OldSubscriptionScreen collects SubscriptionViewModel's viewState as Compose state, posts an Init
 * action once when it first composes, and pops the subscription screen whenever the premium flag
 * from LocalPremiumState becomes true. The package cards come from ListPackageItem, which sends a
 * Purchase action for the tapped package, along with the hosting Activity, back to the same view
 * model. FooterItem is a centered label that opens a URL through LinkUtil when tapped.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import co.garrebex.remote.vizio.ui.theme.displayLarge
import co.garrebex.remote.vizio.ui.theme.displayMedium
import co.garrebex.remote.vizio.ui.theme.displaySmall
import co.garrebex.remote.vizio.ui.theme.titleLarge
import co.garrebex.remote.vizio.ui.theme.titleSmall
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.data.utils.LinkUtil
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusPopStack
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color323
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Footer label that opens url when tapped. The caller's modifier comes first in the chain, so a
 * weight passed from the Row still sizes the clickable area.
 */
@Composable
private fun FooterItem(text: String, url: String, modifier: Modifier) {
    // The click lambda captures the application context, so LinkUtil.launchUrl receives that
    // context rather than the one LocalContext provides.
    val context = LocalContext.current.applicationContext
    Text(
        text,
        modifier = modifier.clickableSingle {
            LinkUtil.launchUrl(context, url)
        },
        textAlign = TextAlign.Center,
        style = AppTextStyle.typography.titleSmall.copy(color = ColorWhite, fontSize = 14.sp)
    )
}


/**
 * Draws one fixed-height, rounded, clickable card per package, in list order. Each card can have a
 * trial label above it, a save badge in its corner, a bold display name and a localized sub-name.
 * A tap posts a Purchase action to viewModel.
 */
@Composable
fun ListPackageItem(
    listPackage: List<SubscriptionPackage>,
    viewModel: SubscriptionViewModel
) {
    val context = LocalContext.current
    // The cast requires LocalContext to be an Activity. With any other context it throws
    // ClassCastException when this composes.
    val activity = context as Activity
    // The key used to look up subName. It starts at "en" and is held across recompositions by
    // remember.
    val language by remember {
        mutableStateOf("en")
    }
    Column(modifier = Modifier.padding(top = 50.dp)) {
        listPackage.forEach { listPackage ->
            val remotePackage = listPackage.remotePackage
            // Looks up the language key first and falls back to "en". For example, with language
            // "fr" and subName {"en": "Monthly"}, the result is "Monthly". The result is null when
            // remotePackage is null or neither key is present.
            val subName = remotePackage?.subName?.get(language) ?: remotePackage?.subName?.get(
                "en"
            )
            Column {
                val trialName = listPackage.displayTrialName(context)
                // The trial label is shown only when displayTrialName returns a non-empty string.
                // Otherwise the card sits directly under the previous one.
                if (trialName != "") {
                    Text(
                        text = trialName,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.titleLarge.copy(color = ColorWhite)
                    )
                }
                // Only discounted packages get a highlighted border
                val borderColor = if (remotePackage != null && remotePackage.discount == 0) {
                    ColorTransparent
                } else {
                    // A null remotePackage also takes this branch, so packages without remote data
                    // get the same highlighted border as discounted ones.
                    ColorC16
                }
                Box(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 6.dp)
                        .clickableSingle {
                            // The click sends the whole package and the Activity cast above. The
                            // view model decides what a purchase does.
                            viewModel.postAction(SubscriptionAction.Purchase(listPackage, activity))
                        }
                        .fillMaxWidth()
                        .height(58.dp)
                        .border(0.5.dp, borderColor, RoundedCornerShape(8.dp))
                        .background(Color323, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // This condition is the opposite of the transparent-border test, so the save
                    // badge appears on exactly the cards that have the highlighted border.
                    if (remotePackage == null || remotePackage.discount != 0) {
                        // The badge is pinned to the card's top-end corner, and its background
                        // rounds only that corner and the opposite inner one. Its text is
                        // save_percentage formatted with the discount, followed by a literal "%".
                        // For example, a discount of 20 passes "20" as the argument and then adds
                        // "%".
                        Text(
                            text = stringResource(
                                R.string.save_percentage,
                                remotePackage?.discount.toString()
                            ) + "%",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(ColorC16, RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp))
                                .padding(2.dp),
                            style = AppTextStyle.typography.titleLarge.copy(
                                color = ColorWhite,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The bold name line is left out when displayName returns an empty string,
                        // so the sub-name alone is centered in the card.
                        if (listPackage.displayName(context).isNotEmpty()) {
                            Text(
                                text = listPackage.displayName(context),
                                style = AppTextStyle.typography.titleSmall.copy(
                                    color = ColorWhite,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }


                        // The sub-name line appears only when the lookup above found a non-null,
                        // non-empty value.
                        if (!subName.isNullOrEmpty()) {
                            Text(
                                text = subName,
                                modifier = Modifier.padding(top = 2.dp),
                                style = AppTextStyle.typography.titleLarge.copy(
                                    color = ColorWhite,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The model defaults to a Hilt-provided SubscriptionViewModel, which hiltViewModel scopes to the
 * current navigation back stack entry.
 */
@Composable
fun OldSubscriptionScreen(
    navController: NavController,
    model: SubscriptionViewModel = hiltViewModel()
) {
    val viewModel = model
    val context = LocalContext.current
    // Flags that Init has been posted. Because it uses remember rather than rememberSaveable, it
    // resets if this screen leaves composition and comes back, and Init is then posted again.
    var isInitialized by remember { mutableStateOf(false) }
    val state by viewModel.viewState.collectAsState()
    val premiumState = LocalPremiumState.current
    val isPremium by rememberUpdatedState(premiumState.isPremium)

    // The effect is keyed on isPremium, so it restarts each time the flag changes. It pops the
    // screen as soon as the flag is true, including on the first composition if the user is
    // already premium.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.cusPopStack(ScreenName.SubscriptionScreen)
        }
    }

    // On first composition the key is false, so Init is posted with the current context and the
    // flag flips. Flipping the flag restarts this effect, and the second run does nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.postAction(SubscriptionAction.Init(context))
            isInitialized = true
        }
    }

    // Taken from the latest view state on every recomposition, so the card list follows whatever
    // getManagementSubPackage returns now.
    val listPackage by rememberUpdatedState(state.getManagementSubPackage())

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorBlack)
    ) {
        // The header image is the first child of the Box, so the scrolling Column below is drawn
        // over it and does not push it down.
        Image(
            painter = painterResource(R.drawable.ic_headder_subs),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The close button has no fallback text beyond its content description, and clip
                // limits its ripple and touch shape to a circle.
                Image(
                    painter = painterResource(R.drawable.ic_close_introsubs),
                    contentDescription = "ic_close",
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickableSingle {
                            // If this is not the first open, the close button pops back to the
                            // previous screen. On the first open it navigates to the Home route
                            // instead, which pushes Home onto the stack rather than popping.
                            if (state.isNotFirstOpen) {
                                navController.cusPopStack(ScreenName.SubscriptionScreen)
                            } else {
                                navController.navigate(ScreenName.HomeScreen.route)
                            }
                        }
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_diamond_subs),
                contentDescription = "",
                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)
            )
            Text(
                text = stringResource(R.string.premium_member).uppercase(),
                modifier = Modifier.padding(bottom = 16.dp),
                letterSpacing = 1.sp,
                style = AppTextStyle.typography.displayMedium.copy(color = ColorWhite, fontSize = 24.sp)
            )
            // The benefit section is left out entirely when listBenefit is empty. Otherwise each
            // entry becomes a row with its icon resource and its description text.
            if (state.listBenefit.isNotEmpty()) {
                Column(modifier = Modifier.padding(horizontal = 30.dp)) {
                    state.listBenefit.forEach {
                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(it.icon),
                                contentDescription = ""
                            )
                            Text(
                                text = it.description,
                                modifier = Modifier.padding(start = 16.dp),
                                style = AppTextStyle.typography.displaySmall.copy(
                                    color = ColorWhite,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }

                    }
                }
            }
            // Package cards appear only once the view state holds at least one management package.
            // Before that, the benefits are followed straight by the footer.
            if (listPackage.isNotEmpty()) {
                ListPackageItem(
                    listPackage = listPackage,
                    viewModel = viewModel
                )
            }
            VSpacing()
            Spacer(modifier = Modifier.weight(1f))
            // The note is dimmed to 60% white. The outer padding sets the gap around it, and the
            // inner vertical padding adds height to its transparent background area.
            Text(
                text = stringResource(R.string.cancel_anytime),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .background(ColorTransparent)
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            )
            // The three footer items each take weight 1f, so they split the row width equally,
            // with a fixed-width "|" separator between neighbours. Each item opens its own url
            // when tapped.
            Row(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                FooterItem(
                    text = stringResource(R.string.restore),
                    url = AppEnvConfig.termUrl,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    "|",
                    style = AppTextStyle.typography.titleSmall.copy(color = ColorWhite, fontSize = 14.sp)
                )
                FooterItem(
                    text = stringResource(R.string.term_of_use),
                    url = AppEnvConfig.termUrl,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    "|",
                    style = AppTextStyle.typography.titleSmall.copy(color = ColorWhite, fontSize = 14.sp)
                )
                FooterItem(
                    text = stringResource(R.string.privacy_policy),
                    url = AppEnvConfig.policyUrl,
                    modifier = Modifier.weight(1f)
                )
            }

        }
    }
}

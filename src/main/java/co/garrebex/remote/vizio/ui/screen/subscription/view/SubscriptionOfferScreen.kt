/*
 * Shows a full-screen, one-time offer for a lifetime subscription package and sends init and
 * purchase requests to SubscriptionViewModel. SubscriptionOfferScreen collects the view model's
 * state, posts an Init action once, and leaves the screen as soon as the shared premium flag turns
 * true. It picks the lifetime package from the state's package list and hands it to ItemLifetime,
 * which finds the hosting Activity and posts a Purchase action with that package when tapped. The
 * other buttons either pop the back stack or swap this screen for the regular subscription screen.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import co.garrebex.remote.vizio.ui.theme.titleSmall
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorF00
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

// Unwraps ContextWrapper layers to reach the hosting Activity.
private fun Context.findActivity(): Activity {
    // Walks the baseContext chain, because LocalContext may give a wrapper around the Activity
    // rather than the Activity itself.
    var current: Context = this
    while (current is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so a receiver that is already an Activity is
        // returned on the first pass.
        if (current is Activity) return current
        current = current.baseContext
    }
    // This line is reached only when the chain ends in a context that is not a ContextWrapper, and
    // the cast on the original receiver then throws ClassCastException unless that receiver is an
    // Activity.
    return this as Activity
}

/**
 * Draws the tappable lifetime offer card, or nothing at all when the package is null or
 * isLifeTime() returns false.
 */
@Composable
fun ItemLifetime(sp: SubscriptionPackage?, viewModel: SubscriptionViewModel) {
    // The smart cast from this check lets the body use sp as non-null, including inside the click
    // lambda.
    if (sp != null && sp.isLifeTime()) {
        // The Activity is resolved during composition and captured by the click lambda below, so
        // the Purchase action carries the Activity that hosts this composable.
        val activity = LocalContext.current.findActivity()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12))
                .background(ColorBlack)
                .clickableSingle {
                    // A tap sends the whole package and the Activity to the view model, and the
                    // purchase is handled there.
                    viewModel.postAction(action = SubscriptionAction.Purchase(sp, activity))
                }
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The discount comes through a nullable remotePackage, and string templates turn a
            // null value into the text "null".
            Text(
                text = "Save ${sp.remotePackage?.discount}% now!!",
                style = AppTextStyle.typography.titleSmall.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Builds a single line from two spans: the current display price, followed by the
            // struck-through value from getCaculatorPriceLifeTime.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = ColorWhite, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                        // The trailing space keeps the current price apart from the struck-through
                        // price, since both spans sit in one text.
                        append("Lifetime - ${sp.getDisplayPrice()} ")
                    }
                    withStyle(
                        SpanStyle(
                            color = ColorWhite,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(sp.getCaculatorPriceLifeTime())
                    }
                }
            )
        }
    }
}

/**
 * Entry point for the offer route, with the view model supplied by Hilt unless a caller passes one
 * in.
 */
@Composable
fun SubscriptionOfferScreen (
    navController: NavController,
    viewModel: SubscriptionViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Read in dp and used below as a share of the screen height, so the benefit block lands in
    // about the same place on screens of different sizes.
    val screenHeight = configuration.screenHeightDp
    val viewState by viewModel.viewState.collectAsState()
    val premiumState = LocalPremiumState.current
    val isPremium by rememberUpdatedState(premiumState.isPremium)
    val listBenefitOffer by rememberUpdatedState(viewState.listBenefitOffer)
    // Yields null when no package in the state is a lifetime package, and ItemLifetime then draws
    // nothing.
    val lifeTimePackage by rememberUpdatedState(viewState.subPackages.firstOrNull { it.isLifeTime() })
    // Held with remember, so the flag survives recomposition but resets if the screen leaves
    // composition and comes back.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag. Setting it to true restarts the effect, which then skips the body, so
    // Init is posted only once per entry into composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.postAction(SubscriptionAction.Init(context))
            isInitialized = true
        }
    }
    // Also fires on first composition, so a user who is already premium is popped off this screen
    // straight away.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.popBackStack()
        }
    }

    // Children are stacked in order: background image, then the scrolling content, then the close
    // button on top.
    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.img_bg_subs_offer),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        LazyColumn (
            Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            item {
                Column(Modifier.fillMaxSize()) {
                    Text(
                        text = "ONLY TODAY",
                        modifier = Modifier.padding(top = 48.dp),
                        style = AppTextStyle.typography.titleSmall.copy(
                            color = ColorWhite,
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The top padding is 40% of the screen height. For an 800 dp tall screen that
                    // is 320 dp, which leaves the upper part of the background image visible.
                    Text(
                        text = "Unlimited usage & full access to all premium features",
                        modifier = Modifier.padding(top = (screenHeight * 0.4).dp),
                        style = AppTextStyle.typography.titleSmall.copy(
                            color = ColorBlack,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Column(
                        modifier = Modifier.padding(top = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // map is used only to emit one row per benefit string, and its result list
                        // is not used.
                        listBenefitOffer.map {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Star,
                                    contentDescription = "",
                                    modifier = Modifier.size(12.dp),
                                    tint = ColorF00
                                )
                                Text(
                                    text = it,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                                        lineHeight = 18.sp
                                    )
                                )
                            }
                        }
                    }

                    VSpacing(20.dp)
                    // Receives the package chosen above, so a tap here purchases the first
                    // lifetime package in viewState.subPackages.
                    ItemLifetime(lifeTimePackage, viewModel)
                    Text(
                        text = "OR VIEW OTHER PLANS",
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16))
                            .background(ColorWhite)
                            .clickableSingle {
                                // Popping before navigating swaps the offer screen for the regular
                                // plans screen, so Back from there does not return here.
                                navController.popBackStack()
                                navController.navigate(ScreenName.SubscriptionScreenNew.route)
                            }
                            .padding(vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.titleSmall.copy(color = ColorBlack.copy(alpha = 0.6f))
                    )
                }
            }
        }

        // Drawn after the LazyColumn and aligned to the Box's top end, so it stays fixed above the
        // content while the list scrolls.
        Image(painter = painterResource(R.drawable.ic_close_introsubs),
            contentDescription = "Close", modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickableSingle {
                    // Closing only pops this screen and does not post any action to the view
                    // model.
                    navController.popBackStack()
                })
    }
}

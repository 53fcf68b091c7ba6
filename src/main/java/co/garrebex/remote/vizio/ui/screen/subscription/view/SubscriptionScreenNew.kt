/*
 * Renders a full-screen premium subscription offer in Jetpack Compose: a header with a close
 * button, a list of benefits, selectable package cards, a purchase button, footer links and terms
 * text read from an app asset. The screen collects the view model's state and posts an Init action
 * on its first composition. When the button is pressed, it posts a Purchase action carrying the
 * selected package and the host activity. The selected package lives in local composable state and
 * is passed down to each PackageItemNew card, which reports taps back through its callback. When
 * the shared premium flag is true, the screen pops itself and, if a brand name was given, also
 * navigates to the home screen.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import co.garrebex.remote.vizio.widget.findActivity
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.data.utils.LinkUtil
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusNavigate
import co.garrebex.remote.vizio.navigation.cusPopStack
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color333
import co.garrebex.remote.vizio.ui.theme.Color3FD
import co.garrebex.remote.vizio.ui.theme.Color807
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import java.util.Locale

/**
 * Text button that opens the given URL through LinkUtil. It takes the application context rather
 * than the activity context, so the launch does not hold on to the hosting activity.
 */
@Composable
private fun FooterItem(title: String, url: String) {
    val context = LocalContext.current.applicationContext
    TextButton(
        onClick = { LinkUtil.launchUrl(context, url) },
    ) {
        Text(
            text = title,
            maxLines = 1,
            style = AppTextStyle.typography.body1.copy(
                color = ColorWhite,
                fontSize = 14.sp
            )
        )
    }
}
/**
 * Draws one selectable package card of fixed 90dp height. Selection changes only the fill,
 * Color3FD when selected and black otherwise. Lifetime packages get a transparent border instead
 * of Color333, a save-percentage badge beside the title and a struck-through comparison price
 * above the real one.
 */
@Composable
private fun PackageItemNew(
    subscriptionPackage: SubscriptionPackage,
    onClick: (SubscriptionPackage) -> Unit,
    isSelected: Boolean
){
    val context = LocalContext.current
    // Key used to look up the localized subName map. It starts as "en", and nothing in this
    // composable reassigns it.
    val defaultLanguage by remember { mutableStateOf("en") }
    // Localized subName of the remote package. It is null when there is no remote package, no
    // subName map, or no entry for the key.
    val discountText = subscriptionPackage.remotePackage?.subName?.get(defaultLanguage) ?: subscriptionPackage.remotePackage?.subName?.get("en")
    val backgroundColor = if (subscriptionPackage.isLifeTime()) ColorTransparent else Color333
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 6.dp)
            .clickableSingle {
                onClick(
                    subscriptionPackage
                )
            }
            .fillMaxWidth()
            .height(90.dp)
            .border(2.dp, backgroundColor, RoundedCornerShape(8.dp))
            .background(if (isSelected) Color3FD else ColorBlack, RoundedCornerShape(8.dp))
            .padding(start = 10.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
    ){
        // Package id with its first letter capitalized; replaced by the localized name when a trial is offered
        var title = subscriptionPackage.remotePackage?.id?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) + subscriptionPackage.remotePackage?.id?.removeRange(0, 1)
        // A non-empty trial name replaces the capitalized id with the localized subName, or with
        // an empty string if there is none. For example, id "monthly" gives the title "Monthly"
        // without a trial, and the subName text with one.
        if (subscriptionPackage.displayTrialName(context) != "") {
            title = discountText ?: ""
        }
        // The left column takes all remaining width through weight(1f), while the right column is
        // only as wide as its price texts, so prices stay pinned to the card's end.
        Row(modifier = Modifier.fillMaxWidth()) {
            // SpaceBetween spreads the title row, the optional display name and the optional
            // subName line over the full inner card height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        style = AppTextStyle.typography.h4.copy(
                            color = ColorWhite,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )

                    if (subscriptionPackage.isLifeTime()) {
                        // The badge text is the save_percentage string formatted with the discount
                        // value as a string, followed by a literal percent sign added outside the
                        // resource.
                        Text(
                            text = "${stringResource(R.string.save_percentage, subscriptionPackage.remotePackage?.discount.toString())}%",
                            modifier = Modifier
                                .padding(start = 15.dp)
                                .background(Color807, RoundedCornerShape(16.dp))
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            maxLines = 1,
                            style = AppTextStyle.typography.h4.copy(
                                color = ColorWhite,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
                // The display name line is shown only when displayName returns non-blank text, so
                // blank names leave no empty gap.
                val name = subscriptionPackage.displayName(context)
                if(name.isNotBlank()) {
                    Text(
                        text = name,
                        modifier = Modifier.padding(vertical = 4.dp),
                        style = AppTextStyle.typography.h4.copy(
                            color = ColorWhite,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // The subName is shown here as a subtitle only when no trial name is displayed,
                // because in the trial case it has already become the title and would otherwise
                // appear twice.
                if(!discountText.isNullOrBlank() && subscriptionPackage.displayTrialName(context) == "") {
                    Text(
                        text = discountText,
                        style = AppTextStyle.typography.h4.copy(
                            color = ColorWhite,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // For lifetime packages, getDividedSub is shown faded at 30% alpha and struck
                // through above the real price as a reference price.
                if (subscriptionPackage.isLifeTime()) {
                    Text(
                        text = subscriptionPackage.getDividedSub(),
                        style = AppTextStyle.typography.h4.copy(
                            color = ColorWhite.copy(alpha = 0.3f),
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }

                // The actual price from getDisplayPrice is always shown, whatever the package
                // type.
                Text(
                    text = subscriptionPackage.getDisplayPrice(),
                    style = AppTextStyle.typography.h4.copy(
                        color = ColorWhite,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}

/**
 * Entry screen for the subscription offer. brandName only decides whether gaining premium also
 * continues to the home screen, or just pops this screen.
 */
@Composable
fun SubscriptionScreenNew(
    navController: NavController,
    brandName: String?,
    model: SubscriptionViewModel = hiltViewModel()
){
    val context = LocalContext.current
    // Resolves the hosting Activity from the composition context, because the Purchase action is
    // posted together with it.
    val activity : Activity = LocalContext.current.findActivity()
    val viewState by model.viewState.collectAsState()

    // rememberUpdatedState exposes the latest premium flag from the composition local. Because the
    // LaunchedEffect below is keyed on it, the effect restarts each time the flag changes.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    var isInitialized by remember { mutableStateOf(false) }

    // Runs on the first composition and whenever the flag flips. If the user is already premium on
    // entry, the screen is popped immediately. A non-blank brandName additionally navigates to
    // HomeScreen with the true flag.
    LaunchedEffect(isPremium) {
        if(isPremium){
            navController.cusPopStack(ScreenName.SubscriptionScreenNew)
            if (!brandName.isNullOrBlank()){
                navController.cusNavigate(ScreenName.HomeScreen, true)
            }
        }
    }

    // Posts Init only while isInitialized is false. Setting it to true changes the key and
    // relaunches the effect, which then does nothing, so Init goes out once per time this
    // composable enters composition. The guard uses remember rather than rememberSaveable, so it
    // resets whenever the screen leaves and re-enters composition.
    LaunchedEffect (isInitialized) {
        if (!isInitialized) {
            model.postAction(SubscriptionAction.Init(context))
            isInitialized = true
        }
    }
    // The package list is derived from the view state on every recomposition, so cards appear or
    // change as soon as the view model publishes new state.
    val listPackage by rememberUpdatedState(viewState.getManagementSubPackage())
    // remember runs its initializer only on the first composition. Later changes to listPackage do
    // not move the selection, and while it is null the Continue button posts nothing.
    var selectedPackage by remember { mutableStateOf<SubscriptionPackage?>(listPackage.firstOrNull()) }
    // Benefit icons, picked by each benefit's position in the list on the icon line below. The
    // list holds three entries.
    val listIconNew = remember { listOf( R.drawable.ic_introsubs_tv_new, R.drawable.ic_introsubs_image_new, R.drawable.ic_introsubs_ad_new ) }

    Box(modifier = Modifier.fillMaxSize().background(ColorBlack)) {
        Image(
            painter = painterResource(R.drawable.bg_new_subs),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Everything sits in one LazyColumn item, so the whole page scrolls as a single block over
        // the cropped full-screen background image.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close_introsubs),
                        contentDescription = "ic_close",
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickableSingle {
                                // When the screen has been opened before, close pops it off the
                                // stack. On the first open it navigates to HomeScreen with the
                                // true flag instead.
                                if (viewState.isNotFirstOpen) {
                                    navController.cusPopStack(ScreenName.SubscriptionScreenNew)
                                } else {
                                    navController.cusNavigate(ScreenName.HomeScreen, true)
                                }
                            }
                    )
                }

                Image(
                    painter = painterResource(R.drawable.ic_diamond_subs_new),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                )

                Text(
                    text = stringResource(R.string.premium_member).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(bottom = 8.dp),
                    letterSpacing = 0.5.sp,
                    style = AppTextStyle.typography.h4.copy(color = ColorWhite, fontSize = 22.sp),
                )

                if (viewState.listBenefit.isNotEmpty()) {
                    Column(modifier = Modifier.padding(horizontal = 30.dp)) {
                        // The benefit's index selects its icon from listIconNew, so the first
                        // benefit gets the TV icon, the second the image icon and the third the ad
                        // icon.
                        viewState.listBenefit.forEachIndexed { index, benefit ->
                            Row(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(painter = painterResource(listIconNew[index]), contentDescription = "")
                                Text(
                                    text = benefit.description,
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = AppTextStyle.typography.h3.copy(color = ColorWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                )
                            }
                        }
                    }
                }

                Text(
                    text = stringResource(R.string.choose_your_plan),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp)
                        .background(ColorTransparent)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = AppTextStyle.typography.h4.copy(color = ColorWhite, fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
                )

                if (listPackage.isNotEmpty()) {
                    Column {
                        // A card counts as selected when selectedPackage == p, which relies on
                        // SubscriptionPackage equality. Tapping a card stores that package, and
                        // the next recomposition redraws every card's highlight.
                        listPackage.forEach { p ->
                            PackageItemNew(
                                p,
                                { selectPackage ->
                                    selectedPackage = selectPackage
                                },
                                selectedPackage == p
                            )
                        }
                    }
                }

                Box (
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(ColorWhite)
                        .clickableSingle {
                            // Purchase is posted only when a package is selected. The let skips
                            // the action entirely when selectedPackage is null.
                            selectedPackage?.let {
                                model.postAction(SubscriptionAction.Purchase(it, activity))
                            }
                        }
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ){

                    Text("Continue",
                        style = AppTextStyle.typography.button.copy(
                            color = ColorBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }

                Text(
                    text = stringResource(R.string.cancel_anytime),
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                        .background(ColorTransparent)
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.h1.copy(color = ColorWhite, fontSize = 13.sp)
                )

                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = {}) {
                        Text(
                            text = "Restore",
                            maxLines = 1,
                            style = AppTextStyle.typography.body1.copy(color = ColorWhite, fontSize = 14.sp)
                        )
                    }
                    Text(text = "|", style = AppTextStyle.typography.body1.copy(color = ColorWhite, fontSize = 14.sp))
                    // Terms and privacy links each open their URL from AppEnvConfig through
                    // FooterItem, with pipe characters as separators.
                    FooterItem(
                        title = stringResource(R.string.term_of_use),
                        url = AppEnvConfig.termUrl
                    )
                    Text(text = "|", style = AppTextStyle.typography.body1.copy(color = ColorWhite, fontSize = 14.sp))
                    FooterItem(
                        title = stringResource(R.string.privacy_policy),
                        url = AppEnvConfig.policyUrl
                    )
                }

                // The terms text is read from the bundled asset file during composition of this
                // item.
                Text(
                    text = LocalContext.current.readTextFromAsset("text/subscription_tos.txt"),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 15.dp),
                    style = AppTextStyle.typography.body1.copy(color = ColorWhite, fontSize = 12.sp)
                )
            }
        }
    }
}

/**
 * Opens the named file from the app's assets and reads it fully as text through a buffered reader
 * using Kotlin's default UTF-8 charset. use closes the reader even if reading throws.
 * AssetManager.open throws an IOException when the file is missing, and this helper does not catch
 * it.
 */
fun Context.readTextFromAsset(fileName: String): String =
assets.open(fileName).bufferedReader().use {
    it.readText()
}

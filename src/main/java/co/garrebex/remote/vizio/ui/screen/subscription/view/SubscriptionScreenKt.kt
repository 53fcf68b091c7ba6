/*
 * Builds the subscription screen in Compose. SubscriptionScreen reads the view model's state and
 * the premium flag, then fills a LazyColumn with SubscriptionHeader, one card per package from
 * verticalPackages, and SubscriptionBottom. User choices flow back up as callbacks that become
 * SubscriptionAction posts to the view model (Init once, Purchase for a tapped card or the
 * lifetime package, Restore) or navigation through closeSubscription. The header keeps a pager and
 * a row of feature chips in step through the pager's current page. The footer shares one font size
 * across its three link labels, driven by the sizes TextAutoScale reports.
 */
@file:JvmName("SubscriptionScreenKt")

package co.garrebex.remote.vizio.ui.screen.subscription.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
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
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color2C2
import co.garrebex.remote.vizio.util.AppUtil
import co.garrebex.remote.vizio.util.TextAutoScale
import co.garrebex.remote.vizio.widget.findActivity
import co.garrebex.remote.vizio.util.shimmer.Shimmer
import co.garrebex.remote.vizio.util.shimmer.ShimmerBounds
import co.garrebex.remote.vizio.util.shimmer.rememberShimmer
import co.garrebex.remote.vizio.util.shimmer.shimmer
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.launch

/**
 * Renders a text button whose tap passes the application context and the link to
 * LinkUtil.launchUrl. The label size comes from the caller's fontSize, and whatever TextAutoScale
 * reports goes straight back through onSizeCallback, so the caller can compare it with sibling
 * labels.
 */
@Composable
fun FooterItem(
    title: String,
    link: String,
    fontSize: Float,
    onSizeCallback: (Float) -> Unit = {},
) {
    // The base style is built once per composition. Only the fontSize override inside the content
    // lambda changes between recompositions, and it always replaces the 14.sp set here.
    val textStyle = remember {
        AppTextStyle.typography.body1.copy(
            color = Color2C2, fontSize = 14.sp
        )
    }
    val context = LocalContext.current.applicationContext

    TextButton(
        onClick = {
            LinkUtil.launchUrl(context, link)
        },
        content = {
            TextAutoScale(
                text = title,
                style = textStyle.copy(fontSize = fontSize.sp),
                onSizeCallback = onSizeCallback
            )
        },
    )
}

/**
 * Emits the continue button, a cancel-anytime note, a text link that calls onClose, and a row of
 * restore, terms and privacy links. They are sibling composables with no wrapping container, so
 * how they stack is decided by the caller's layout.
 */
@Composable
fun SubscriptionBottom(
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onRestore: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Screen height in dp sets the continue button's top gap at 2% of the screen, for example 800
    // * 0.02 = 16dp.
    val screenHeightDp = configuration.screenHeightDp

    // Modifier order matters here. The outer paddings act as margins outside the orange
    // background. The clip comes before clickable, so the ripple stays inside the rounded corners.
    // The trailing vertical padding sits inside the clickable area, so the whole padded band
    // responds to taps.
    Box(
        modifier = Modifier
            .padding(top = (screenHeightDp * 0.02).dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(Color(0xFFFA8C16), shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                // Only forwards the tap; which package gets bought is decided by the caller.
                onContinue()
            }
            .padding(vertical = 13.5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.intro_continue),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.sf_pro_text_bold)),
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        )
    }
    Text(
        text = stringResource(R.string.cancel_anytime),
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = Color2C2,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
            textAlign = TextAlign.Center,
            lineHeight = 16.71.sp
        )
    )
    // Drawn as an underlined link with the ripple and interaction source turned off. In
    // SubscriptionScreen, both this tap and the header's close icon are wired to
    // closeSubscription.
    Text(
        text = stringResource(R.string.continue_limited_use),
        modifier = Modifier
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp)
            .wrapContentWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = { onClose() }
            ),
        style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.sf_pro_text_bold)),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            lineHeight = 19.09.sp
        )
    )
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Holds the last size each label reported through TextAutoScale; 0f means that label has
        // not reported yet.
        val restoreSize = remember { mutableFloatStateOf(0f) }
        val tosSize = remember { mutableFloatStateOf(0f) }
        val policySize = remember { mutableFloatStateOf(0f) }
        // Sets the starting size by locale: 14f when AppUtil.getLocale returns "en", 10f for "ru",
        // and 12f otherwise. Because this remember is keyed on the three reported sizes, any new
        // report rebuilds the state at the locale default.
        val fontSize = remember(restoreSize.floatValue, tosSize.floatValue, policySize.floatValue) {
            mutableFloatStateOf(
                if (AppUtil.getLocale(context) == "en") 14f else
                    if (AppUtil.getLocale(context) == "ru") 10f
                    else 12f
            )
        }
        // Once all three labels have reported a size, align them on the smallest one
        LaunchedEffect(
            restoreSize.floatValue,
            tosSize.floatValue,
            policySize.floatValue
        ) {
            // Waits until all three labels have reported; a single zero means a measurement is
            // still missing.
            if (restoreSize.floatValue == 0f || tosSize.floatValue == 0f || policySize.floatValue == 0f) {
                return@LaunchedEffect
            } else if (restoreSize.floatValue == tosSize.floatValue && restoreSize.floatValue == policySize.floatValue) {
                // Reached when all three sizes are equal. The labels already agree, so nothing is
                // written and the effect does not trigger itself again.
                return@LaunchedEffect
            } else {
                // Worked example: reports of 14f, 12f and 13f give min(14, min(12, 13)) = 12f.
                fontSize.floatValue =
                    minOf(
                        restoreSize.floatValue,
                        minOf(
                            tosSize.floatValue,
                            policySize.floatValue
                        )
                    )
                // Writing the minimum back into all three keys makes them equal. The next run of
                // the effect then stops at the equality check instead of writing again.
                restoreSize.floatValue = fontSize.floatValue
                tosSize.floatValue = fontSize.floatValue
                policySize.floatValue = fontSize.floatValue
            }
        }
        // The restore label reports its size directly here, while the terms and privacy labels
        // report through FooterItem's onSizeCallback.
        TextButton(
            onClick = { onRestore() },
            content = {
                TextAutoScale(
                    text = stringResource(R.string.restore),
                    style = AppTextStyle.typography.body1.copy(color = Color2C2, fontSize = fontSize.floatValue.sp),
                    onSizeCallback = { restoreSize.floatValue = it }
                )
            }
        )
        // The separators use the shared size but report none, so they never take part in the
        // minimum.
        Text(
            text = "|",
            style = AppTextStyle.typography.body1.copy(color = Color.White, fontSize = fontSize.floatValue.sp)
        )
        FooterItem(
            title = stringResource(id = R.string.term_of_use),
            fontSize = fontSize.floatValue,
            onSizeCallback = { it -> tosSize.floatValue = it },
            link = AppEnvConfig.termUrl
        )
        Text(
            text = "|",
            style = AppTextStyle.typography.body1.copy(color = Color.White, fontSize = fontSize.floatValue.sp)
        )
        // Same wiring as the terms link, but its reports go into policySize.
        FooterItem(
            title = stringResource(id = R.string.privacy_policy),
            fontSize = fontSize.floatValue,
            onSizeCallback = { it -> policySize.floatValue = it },
            link = AppEnvConfig.policyUrl
        )
    }
}

/**
 * Shows a swipeable banner pager, a row of feature chips over its bottom edge, and a close icon.
 * The chip whose index equals the pager's current page is drawn as selected, and tapping a chip
 * scrolls the pager to that index.
 */
@Composable
fun SubscriptionHeader(
    onClose: () -> Unit
) {
    // The banners here and the chip titles below are paired by index, so a chip's index is also
    // the page it selects. Both lists hold four entries, which keeps every chip index a valid
    // page.
    val imageBanners = remember {
        listOf(
            R.drawable.img_subscription_banner_4,
            R.drawable.img_subscription_banner_2,
            R.drawable.img_subscription_banner_3,
            R.drawable.img_subscription_banner_1
        )
    }
    val featureTitles = remember {
        listOf(
            R.string.no_ad, R.string.hd_streaming,
            R.string.unlock_all_features,
            R.string.zero_delay
        )
    }

    val pagerState = rememberPagerState(pageCount = { imageBanners.size })

    val coroutineScope = rememberCoroutineScope()
    // The page the pager should animate to, seeded with the current page. In this composable it is
    // only written by the current-page effect below.
    val targetPage = remember { mutableIntStateOf(pagerState.currentPage) }

    // Starts one collector in the remembered coroutine scope rather than the effect's own scope,
    // so it runs until the header leaves composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Each new targetPage value is emitted and animated to, wrapped with % so an index
            // past the end wraps round, for example 5 % 4 = 1.
            snapshotFlow { targetPage.intValue }.collect { page ->
                pagerState.animateScrollToPage(page % imageBanners.size)
            }
        }
    }

    // After a swipe or a chip tap lands on a new page, this copies it into targetPage so the two
    // stay equal. The collector then animates to the page already shown.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage != targetPage.intValue) {
            targetPage.intValue = pagerState.currentPage
        }
    }
    Box(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(bottom = 18.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopCenter)
        ) { page ->
            Image(
                painter = painterResource(id = imageBanners[page]),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 15.5.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            featureTitles.forEachIndexed { index, titleRes ->
                val isSelected = remember(pagerState.currentPage) {
                    // Recomputed only when the current page changes; a chip's index matches its
                    // banner page through the paired lists.
                    index == pagerState.currentPage
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            brush = Brush.horizontalGradient(
                                if (isSelected) listOf(
                                    Color(0xFF6D6D6D),
                                    Color(0xFF3A3A3A)
                                ) else
                                    listOf(Color(0xFF262628), Color(0xFF262628))
                            ),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .border(
                            width = if (isSelected) 1.dp else 0.dp,
                            color = if (isSelected) Color.White else Color.Transparent,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            // The chip scrolls the pager directly, not through targetPage. The
                            // current-page effect updates targetPage once the page changes.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.wrapContentSize(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }

        // With no align modifier, the icon sits at the Box's top-start. The 24dp circle is the tap
        // target, and the inner 4dp padding leaves 16dp for the glyph.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .padding(20.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickable { onClose() }
                .padding(4.dp),
            tint = Color.White
        )
    }
}

/**
 * Entry composable for the subscription route. It posts Init once, pops itself once the premium
 * flag is true, and sends every close request through closeSubscription.
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    model: SubscriptionViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    val activity = LocalContext.current.findActivity()
    // Recomposes on each new viewState; the package list and isNotFirstOpen are both read from it.
    val viewState by model.viewState.collectAsState()
    val state = LocalPremiumState.current
    val shimmerInstance = rememberShimmer(ShimmerBounds.View)
    val isPremium by rememberUpdatedState(state.isPremium)
    var isInitialized by remember {
        mutableStateOf(false)
    }
    val managementSubPackage by rememberUpdatedState(viewState.getManagementSubPackage())
    // The first package whose isLifeTime() holds, or null when none does. It is recomputed only
    // when the package list changes, and it is what the continue button buys.
    val lifetime by remember(managementSubPackage) {
        mutableStateOf(managementSubPackage.find { it.isLifeTime() })
    }
    // Keyed on the negated flag, so the effect relaunches whenever the flag flips; only a run that
    // sees isPremium true pops this screen.
    LaunchedEffect(key1 = !isPremium) {
        if (isPremium) {
            navController.cusPopStack(ScreenName.SubscriptionScreen)
        }
    }

    // Posts Init once while the remembered flag lives. Setting the flag relaunches this effect,
    // and the relaunch exits at the early return.
    LaunchedEffect(key1 = isInitialized) {
        if (isInitialized) return@LaunchedEffect
        model.postAction(SubscriptionAction.Init(context))
        isInitialized = true
    }

    // The screen is popped only when viewState.isNotFirstOpen holds. Otherwise the user is sent
    // to the home route.
    fun closeSubscription() {
        if (viewState.isNotFirstOpen) {
            navController.cusPopStack(ScreenName.SubscriptionScreen)
        } else {
            navController.navigate(ScreenName.HomeScreen.route)
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            SubscriptionHeader(
                onClose = {
                    closeSubscription()
                }
            )
        }
        // A tapped card posts a Purchase carrying that package and the activity found from the
        // local context.
        verticalPackages(
            context = context,
            shimmerInstance = shimmerInstance,
            packages = managementSubPackage,
            onPressed = {
                model.postAction(SubscriptionAction.Purchase(it, activity))
            },
        )
        item {
            // Continue buys the lifetime package. When the list has none, lifetime is null and the
            // tap does nothing.
            SubscriptionBottom(
                onClose = {
                    closeSubscription()
                },
                onContinue = {
                    lifetime?.let { model.postAction(SubscriptionAction.Purchase(it, activity)) }
                },
                onRestore = { model.postAction(SubscriptionAction.Restore) }
            )
        }
    }

}

/**
 * Adds one lazy item per package. Each card can show a trial line, a name and a description, the
 * shimmer and orange gradient when highlighted, and a discount badge, and a tap hands the package
 * to onPressed.
 */
private fun LazyListScope.verticalPackages(
    context: Context,
    shimmerInstance: Shimmer,
    packages: List<SubscriptionPackage>,
    onPressed: (SubscriptionPackage) -> Unit,
) {
    // Orders packages by remotePackage.order, highest first. A missing remote package or order
    // gives a null key, which sortedByDescending places after every non-null key.
    val secondPackage = packages
        .sortedByDescending { it.remotePackage?.order }

    // index is the position in the sorted list; only index 0 gets the extra 12dp gap under its
    // trial line.
    itemsIndexed(secondPackage) { index, subscriptionPackage ->
        val isHighlighted = subscriptionPackage.remotePackage?.isHighlighted == true
        // Clip comes before shimmer so the effect stays inside the rounded corners; ordinary cards
        // get a bare Modifier.
        val shimmerModifier = if (isHighlighted) {
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .shimmer(shimmerInstance)
        } else {
            Modifier
        }
        // The badge shows only when the package flags a discount and its remote discount is
        // non-null and above zero, so a discount of 0 hides it. The result is remembered per
        // package instance.
        val hasDiscount by remember(subscriptionPackage) {
            mutableStateOf(
                subscriptionPackage.hasDiscount &&
                    subscriptionPackage.remotePackage?.discount != null &&
                    subscriptionPackage.remotePackage!!.discount > 0
            )
        }
        // A trial line appears whenever trialText is non-null, even when that text is empty.
        val hasTrial by remember(subscriptionPackage.remotePackage?.trialText) {
            mutableStateOf(subscriptionPackage.remotePackage?.trialText != null)
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            if (hasTrial) {
                Text(
                    text = subscriptionPackage.displayTrialName(context),
                    modifier = Modifier
                        .padding(bottom = if (index == 0) 12.dp else 0.dp)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = Color(0xFFC2C2C2),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        letterSpacing = 1.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.71.sp
                    )
                )
            }
            // Without a trial line, the card adds its own 12dp top gap. With one, the card sits
            // right under the line, and only the first item's line adds 12dp below itself.
            Box(
                modifier = shimmerModifier
                    .padding(top = if (hasTrial) 0.dp else 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush = Brush.linearGradient(
                            if (isHighlighted) listOf(
                                Color(0xFFE6740B),
                                Color(0xFFFAB255)
                            ) else
                                listOf(Color(0xFF232323), Color(0xFF232323))
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .clickableSingle { onPressed(subscriptionPackage) },
            ) {
                // The vertical padding checks subName for null, while the description below checks
                // for empty. An empty subName therefore gets the 10dp padding but no description
                // line.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = 24.dp,
                            vertical = if (subscriptionPackage.remotePackage?.subName != null) 10.dp else 19.5.dp
                        )
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The name shows only when remotePackage.name is non-empty. A null
                    // remotePackage also fails this check, so no name is drawn.
                    if (!subscriptionPackage.remotePackage?.name.isNullOrEmpty()) {
                        TextAutoScale(
                            text = subscriptionPackage.displayName(context),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.sf_pro_text_bold)),
                                letterSpacing = 1.84.sp,
                                lineHeight = 19.36.sp
                            ),
                            maxLines = 1
                        )
                    }

                    if (!subscriptionPackage.remotePackage?.subName.isNullOrEmpty()) {
                        TextAutoScale(
                            text = subscriptionPackage.displayDesc(context),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Light,
                                fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                                letterSpacing = 1.84.sp,
                                lineHeight = 14.52.sp
                            )
                        )
                    }
                }
                // Pins the badge to the card's top-end with only its bottom-start corner rounded.
                // Highlighted cards get the redder orange.
                if (hasDiscount && subscriptionPackage.remotePackage?.discount != null) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = if (subscriptionPackage.remotePackage?.isHighlighted == true) {
                                    Color(0xFFFF4601)
                                } else {
                                    Color(0xFFFA8C16)
                                },
                                shape = RoundedCornerShape(bottomStart = 8.dp)
                            )
                            .align(Alignment.TopEnd)
                    ) {
                        Text(
                            text = stringResource(
                                R.string.save_percentage,
                                subscriptionPackage.remotePackage!!.discount,
                                subscriptionPackage.remotePackage!!.discount
                            ) + "%",
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Light,
                                fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
        }
    }
}

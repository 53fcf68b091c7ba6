/*
 * Shows a paywall-style dialog when a usage limit is reached, offering two ways out: buying a
 * subscription package or watching an interstitial ad. LimitInterstitialDialog builds the card
 * with a header image and a title banner, and places the PackageSave and WatchAds buttons under
 * them. The texts and image URL come from a DialogLimit and are resolved through
 * AppUtil.getValueKey. The purchase button shows only after SubscriptionViewModel's view state
 * yields a package. In this code, onDismiss is reached only through the ad button.
 */
package co.garrebex.remote.vizio.ui.screen.home.dialog

import co.garrebex.remote.vizio.ui.theme.displayLarge
import co.garrebex.remote.vizio.ui.theme.displayMedium
import co.garrebex.remote.vizio.ui.theme.titleLarge
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.ads.showInterstitial
import co.garrebex.remote.vizio.data.limit.ad.LimitAdAction
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.vizio.data.remoteConfig.DialogLimit
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.AppUtil
import co.garrebex.remote.vizio.util.ImageFromUrl
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Lays out the card and routes each button's taps. By default the copy comes from
 * RemoteConfigService and both view models come from Hilt, so callers normally pass only
 * onDismiss.
 */
@Composable
fun LimitInterstitialDialog(
    onDismiss: () -> Unit,
    dialogLimit: DialogLimit = RemoteConfigService.getDialogLimit(),
    viewModel: SubscriptionViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel()
) {
    val current = LocalContext.current
    // The activity is needed for SubscriptionAction.Purchase. If the context chain reaches
    // something that is neither an Activity nor a ContextWrapper, the cast in findActivity throws
    // ClassCastException.
    val activity = current.findActivity()
    // This scope is tied to the dialog's composition, so the ad-then-dismiss coroutine is
    // cancelled if the dialog leaves composition first.
    val coroutineScope = rememberCoroutineScope()

    // Collecting as state means the dialog recomposes when the view state changes, which is how
    // the purchase button appears once a package becomes available.
    val viewState by viewModel.viewState.collectAsState()
    // The package to sell comes from the store's plans, which Init loads as on the other paywalls.
    LaunchedEffect(Unit) { viewModel.postAction(SubscriptionAction.Init(current)) }

    val shape = RoundedCornerShape( 20.dp)
    // The shape's arguments are topStart, topEnd, bottomEnd and bottomStart. Only the image's top
    // corners are rounded, to sit inside the 20 dp card; the bottom edge stays square against the
    // buttons.
    val shapeImage = remember { RoundedCornerShape( 19.dp, 18.dp, 0.dp, 0.dp) }

    // The empty onDismissRequest means back presses and outside taps do nothing, so the dialog
    // stays until a button path closes it.
    Dialog(onDismissRequest = {}) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorTransparent, shape = shape)
                .clip(shape),
        ) {
            Column(
                modifier = Modifier
                    .background(color = ColorWhite)
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.largeSpacing)
            ) {
                // getValueKey returns an untyped value, so a non-String result becomes null here.
                // A drawable resource is passed alongside it, and the image is drawn as a
                // full-width square.
                ImageFromUrl(
                    AppUtil.getValueKey(current, dialogLimit.backgroundUrl) as? String,
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(shapeImage),
                    R.drawable.ic_dialog_limit_default
                )
                VSpacing()


                // The package is fetched twice, once for the check and once for the call. Until
                // Init's plans load, this is null and no purchase button is shown.
                if (viewState.getFilterItemLimitUsage() != null) {
                    PackageSave(viewState.getFilterItemLimitUsage()) {
                        // Purchase is posted only for a non-null package; a null tap is ignored.
                        // The dialog is not closed on this path.
                        it?.let {
                            viewModel.postAction(
                                SubscriptionAction.Purchase(it, activity)
                            )
                        }
                    }
                }
                VSpacing()
                WatchAds(dialogLimit) {
                    // The limit view model is told the dialog is closing before the ad is
                    // requested, so that action is posted even if the coroutine is later
                    // cancelled.
                    limitAdViewModel.postAction(LimitAdAction.DialogLimitClose)
                    coroutineScope.launch {
                        showInterstitial()
                        // The coroutine pauses 200 ms after showInterstitial returns before
                        // onDismiss runs; removing the delay would close the dialog immediately
                        // after that call.
                        delay(200)
                        onDismiss()
                    }
                }
            }
            // Declared after the Column in the same Box with default top-start alignment, so this
            // 40 dp banner is drawn over the top of the header image, inset by largeSpacing on
            // three sides.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppDimens.largeSpacing,
                        top = AppDimens.largeSpacing,
                        end = AppDimens.largeSpacing
                    )
                    .height(40.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_close_ads),
                    contentDescription = "bg_close_ads",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Centered over the banner background and limited to two lines. If the title
                // lookup does not yield a String, an empty text is shown.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp),
                    text = AppUtil.getValueKey(current, dialogLimit.title) as? String ?: "",
                    softWrap = true,
                    maxLines = 2,
                    style = AppTextStyle.typography.displayLarge.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 22.sp
                    )
                )
            }
        }
    }
}

/**
 * Renders a pill-shaped purchase button for one package. The headline and the strike-through price
 * depend on whether the package's discount is zero.
 */
@Composable
fun PackageSave(sp: SubscriptionPackage?, onClick: (sp: SubscriptionPackage?) -> Unit) {
    val shape = remember { RoundedCornerShape(60.dp) }
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(color = ColorC16, shape = shape)
            .clickableSingle {
                // The package is handed back exactly as received, null included; filtering out
                // null is left to the caller's callback.
                onClick(sp)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline appears whenever the discount is not exactly 0. For example, a discount of
        // 30 passes "30" to save_percentage, then appends "% " and the now string.
        if (sp?.remotePackage?.discount != 0) {
            Text(
                stringResource(
                    R.string.save_percentage,
                    (sp?.remotePackage?.discount).toString()
                ) + "% " + stringResource(R.string.now),
                modifier = Modifier,
                style = AppTextStyle.typography.titleLarge.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp
                )
            )
        }
        // The single line reads capitalized id, " - ", display price, then the struck-through
        // value, and is cut with an ellipsis if it overflows.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = ColorWhite, fontWeight = FontWeight(700))) {
                    // Capitalizes only the first letter of the package id
                    append(
                        "${
                            sp?.remotePackage?.id?.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                            }
                        } - "
                    )
                }
                withStyle(SpanStyle(color = ColorWhite, fontWeight = FontWeight(700))) {
                    append(sp?.getDisplayPrice())
                    append(" ")
                }
                withStyle(
                    SpanStyle(
                        color = ColorWhite,
                        fontWeight = FontWeight(400),
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    // With discount 0 the struck-through part is empty. Otherwise two spaces are
                    // followed by getDividedSub, for example "  " plus that value with a line
                    // through it.
                    append(
                        if (sp?.remotePackage?.discount == 0) "" else "  " + sp?.getDividedSub()
                    )
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyle.typography.displayMedium.copy(
                color = ColorWhite,
                fontSize = if (sp?.remotePackage?.discount == 0) 18.sp else 12.sp,
                lineHeight = 21.sp
            )
        )
    }
}

/**
 * Renders the outlined white button for watching an ad. Its two lines of text come from the
 * DialogLimit fields resolved through getValueKey.
 */
@Composable
fun WatchAds(dialogLimit: DialogLimit, onClick: () -> Unit) {
    val current = LocalContext.current
    val shape = remember { RoundedCornerShape(60.dp) }
    // Keying remember on the current locale makes the lookup run again when the locale changes,
    // instead of keeping text resolved for the old one.
    val title = remember(AppUtil.getLocale(current)) {
        AppUtil.getValueKey(current, dialogLimit.titleTextButton)
    }
    val description = remember(AppUtil.getLocale(current)) {
        AppUtil.getValueKey(current, dialogLimit.descriptionTextButton)
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(color = ColorWhite, shape = shape)
            .border(1.dp, ColorBlack.copy(alpha = 0.6f), shape)
            .clickableSingle { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both values are kept untyped from getValueKey, so any non-String result renders as an
        // empty line rather than failing.
        Text(
            text = title as? String ?: "",
            modifier = Modifier,
            style = AppTextStyle.typography.titleLarge.copy(
                color = ColorBlack.copy(alpha = 0.6f),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            ),
        )
        Text(
            text = (description as? String ?: ""),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyle.typography.displayMedium.copy(
                color = ColorBlack.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 21.sp
            ),
        )
    }
}

// Walks wrapped contexts up to the hosting activity.
private tailrec fun Context.findActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()

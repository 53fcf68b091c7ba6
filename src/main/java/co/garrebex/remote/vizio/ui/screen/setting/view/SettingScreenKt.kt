/*
 * Renders the settings screen: a premium banner over two grouped lists of setting rows, plus a
 * dialog that reports the result of a restore request. SettingScreen reads the view model's state
 * and the premium state from the composition, then passes each list entry to ItemUIBase.
 * ItemUIBase turns a tap into a link, navigation, share, email or restore callback, according to
 * the entry's type. Restore requests go to the view model as actions. The view model's restoreDone
 * value then drives a dialog flag that SettingScreen holds and hands to DialogRestore, which
 * clears the flag and may post another restore request.
 */
@file:JvmName("SettingScreenKt")

package co.garrebex.remote.vizio.ui.screen.setting.view

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.global.StorekitState
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.data.utils.LinkUtil
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.composables.HSpacing
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItem
import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItemsModel
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingAction
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingState
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color465
import co.garrebex.remote.vizio.ui.theme.Color4C4
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color929
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.contactUS
import co.garrebex.remote.vizio.util.generateEmailTemplate
import co.garrebex.remote.vizio.util.shareApp
import co.garrebex.remote.vizio.widget.ToolBarRemote
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Top-level settings screen. navController serves the toolbar as well as banner and row taps, and
 * onDiscover passes to the toolbar unchanged. viewModel defaults to the Hilt-provided instance
 * scoped to the current navigation entry.
 */
@Composable
fun SettingScreen(
    navController: NavHostController,
    viewModel: SettingViewModel = hiltViewModel(),
    onDiscover: () -> Unit,
) {
    val context = LocalContext.current
    val premiumStorekitState: StorekitState = LocalPremiumState.current
    // Collected with lifecycle awareness, so the state flow is only observed while the lifecycle
    // is at least STARTED, and each new state recomposes the screen.
    val viewState: SettingState by viewModel.viewState.collectAsStateWithLifecycle()
    // Wrapping the flag in rememberUpdatedState gives the click lambdas below a State to read. A
    // tap therefore uses the premium flag current at tap time, not the one captured when the
    // lambda was created.
    val isPremium by rememberUpdatedState(premiumStorekitState.isPremium)
    val listItems by rememberUpdatedState(viewState.listItem)
    // Holds whether the restore dialog is visible. It is remembered, so it survives recomposition
    // but resets if the screen leaves composition.
    val dialogRestoreState = remember { mutableStateOf(false) }
    // A constant key makes this run once each time the screen enters composition. A restore
    // request is thus posted on every visit, not on every recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.postAction(
            SettingAction.Restore(true)
        )
    }
    // Keyed on restoreDone, so it reruns each time the view model reports a different result. Null
    // means no result yet and leaves the dialog closed; true or false opens it, and DialogRestore
    // picks its message from the value. The key must change for this to rerun, so two equal
    // results in a row open the dialog only once.
    LaunchedEffect(key1 = viewState.restoreDone) {
        if (viewState.restoreDone != null) {
            if (viewState.restoreDone == true) {
                dialogRestoreState.value = true
            } else {
                dialogRestoreState.value = true
            }
        }
    }

    // The gradient is drawn on the Scaffold itself and backgroundColor is transparent, so the
    // gradient shows behind both the top bar and the content.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color7FC.copy(alpha = 0.4f),
                        Color6FF,
                        Color6FF
                    )
                )
            ),
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                ToolBarRemote(
                    nameTv = stringResource(R.string.setting_title),
                    icon = null,
                    navController = navController,
                    onDiscover = onDiscover,
                )
            }
        },
        backgroundColor = ColorTransparent
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_setting_gosubs),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle {
                            // Only non-premium users are taken anywhere; for premium users the
                            // banner tap has no effect.
                            if (!isPremium) {
                                // A remote config flag picks the subscription route:
                                // enableNewSubs() true opens SubscriptionScreenNew, false opens
                                // SubscriptionScreen.
                                navController.navigate(
                                    (if (RemoteConfigService.enableNewSubs()) {
                                        ScreenName.SubscriptionScreenNew
                                    } else {
                                        ScreenName.SubscriptionScreen
                                    }).route
                                )
                            }
                        },
                    contentScale = ContentScale.FillWidth
                )
                // The text column takes 80% of the width and is centered by the Box, so it sits
                // over the middle of the banner image.
                Column(modifier = Modifier.fillMaxWidth(0.8f)) {
                    Text(
                        text = if (!isPremium) {
                            stringResource(R.string.go_premium)
                        } else {
                            stringResource(R.string.you_are_vip_user)
                        },
                        style = AppTextStyle.typography.h1.copy(
                            color = ColorWhite,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    // The subline under the headline appears only for non-premium users.
                    if (!isPremium) {
                        Text(
                            text = stringResource(R.string.unlock_all_feature),
                            modifier = Modifier.padding(top = 2.dp),
                            style = AppTextStyle.typography.h1.copy(
                                color = Color4C4,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
            // Rows are grouped into two cards separated by two spacer items. Both groups appear
            // only once the view model's list is non-empty.
            LazyColumn {
                item { VSpacing() }
                // The first four items form the general section, the rest the support section.
                if (listItems.isNotEmpty()) {
                    // subList returns a view of the first four entries. The list must therefore
                    // hold at least four items whenever it is non-empty, or subList throws
                    // IndexOutOfBoundsException.
                    val listGeneral = listItems.subList(0, 4)
                    // Indexes restart at zero in each group. This lets ItemUIBase round the top of
                    // the first row and the bottom of the last row of each card separately.
                    itemsIndexed(listGeneral) { index, item ->
                        ItemUIBase(
                            navController,
                            index,
                            listGeneral,
                            item,
                            context,
                            isPremium
                        ) {
                            // Only the general group passes a callback. It posts a restore request
                            // with the action's default argument, unlike the request posted on
                            // entry.
                            viewModel.postAction(SettingAction.Restore())
                        }
                    }
                }
                item { VSpacing() }
                item { VSpacing() }
                if (listItems.isNotEmpty()) {
                    // Holds every entry from index 4 on. With exactly four items this is empty,
                    // and the support card shows no rows.
                    val listSupport =
                        listItems.subList(4, listItems.size)
                    // No callback is passed here, so a row in this group whose type is Restore
                    // runs the empty default.
                    itemsIndexed(listSupport) { index, item ->
                        ItemUIBase(
                            navController,
                            index,
                            listSupport,
                            item,
                            context,
                            isPremium
                        )
                    }
                }
                item { VSpacing() }
            }
        }
    }
    // Composed after the Scaffold, so the dialog shows over the screen. Its done callback posts
    // the same restore request as on entry.
    if (dialogRestoreState.value) DialogRestore(dialogRestoreState, viewState.restoreDone) {
        viewModel.postAction(SettingAction.Restore(true))
    }
}

/**
 * One tappable setting row. index and listItems only decide which corners to round, so listItems
 * must be the group the row belongs to, not the full list. Example: in a group of four, index 0
 * rounds the two top corners, index 3 the two bottom ones, and indexes 1 and 2 stay square. A
 * group of one rounds all four.
 */
@Composable
fun ItemUIBase(
    navController: NavHostController,
    index: Int,
    listItems: List<SettingItemsModel>,
    item: SettingItemsModel,
    context: Context,
    isPremium: Boolean,
    onItemClick: () -> Unit = {}
) {
    // Modifier order matters here. The outer padding leaves a 20dp side margin and a 1dp vertical
    // gap between rows, outside the card background. The clip keeps anything drawn by later
    // modifiers inside the same rounded shape. The inner padding comes after clickableSingle, so
    // the padded area is tappable too.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 1.dp)
            .fillMaxWidth()
            .background(
                Color929,
                RoundedCornerShape(
                    topStart = if (index == 0) 16.dp else 0.dp,
                    topEnd = if (index == 0) 16.dp else 0.dp,
                    bottomEnd = if (index == listItems.size - 1) 16.dp else 0.dp,
                    bottomStart = if (index == listItems.size - 1) 16.dp else 0.dp
                )
            )
            .clip(
                RoundedCornerShape(
                    topStart = if (index == 0) 16.dp else 0.dp,
                    topEnd = if (index == 0) 16.dp else 0.dp,
                    bottomEnd = if (index == listItems.size - 1) 16.dp else 0.dp,
                    bottomStart = if (index == listItems.size - 1) 16.dp else 0.dp
                )
            )
            .clickableSingle {
                // Types not listed fall into the empty else branch and ignore taps.
                when (item.type) {
                    SettingItem.RateUs -> {
                        LinkUtil.launchUrl(
                            context,
                            AppEnvConfig.playStoreUrl
                        )
                    }

                    SettingItem.Restore -> {
                        // Restore is delegated to the caller's onItemClick, because the row has no
                        // access to the view model.
                        onItemClick()
                    }

                    SettingItem.TermOfService -> {
                        LinkUtil.launchUrl(
                            context,
                            "https://appsite.example/policies/#tos"
                        )
                    }

                    SettingItem.PrivacyPolicy -> {
                        LinkUtil.launchUrl(
                            context,
                            "https://appsite.example/policies/"
                        )
                    }

                    SettingItem.ChangeLanguage -> {
                        navController.navigate(
                            ScreenName.LanguageScreen.route
                        )
                    }

                    SettingItem.ShareApp -> {
                        context.shareApp()
                    }

                    SettingItem.ContactUs -> {
                        // Builds the mail subject from the installed version name and the premium
                        // flag read at tap time. With a version name of 1.2 and no premium, the
                        // subject ends in "1.2 - Support"; with premium, it ends in "1.2 - Premium
                        // Support".
                        val packageName: String = context.packageName
                        val packageInfo: PackageInfo = context.packageManager
                            .getPackageInfo(packageName, PackageManager.GET_META_DATA)
                        val versionName: String = packageInfo.versionName.plus(
                            " - " + if (isPremium) {
                                "Premium Support"
                            } else {
                                "Support"
                            }
                        )
                        context.contactUS(
                            email = "support@appsite.example",
                            subject = "[Android] ${AppEnvConfig.appName} $versionName",
                            text = generateEmailTemplate(null, context)
                        )
                    }

                    else -> {}
                }
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 36dp tile: the shared background image is cropped to fill it, and the item's own 16dp
        // icon sits centered on top, tinted white.
        Box(
            modifier = Modifier
                .padding(vertical = AppDimens.smallSpacing)
                .size(36.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.bg_item_setting),
                contentDescription = "bg_item_setting",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Icon(
                painter = painterResource(item.icon),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = ColorWhite
            )
        }
        HSpacing()
        // weight(1f) lets the label take all remaining width, which pushes the arrow to the row's
        // end.
        Text(
            text = stringResource(item.description),
            modifier = Modifier.weight(1f),
            style = AppTextStyle.typography.h3.copy(color = ColorWhite)
        )
        Icon(
            painter = painterResource(R.drawable.ic_setting_arrow),
            contentDescription = "ic_setting_arrow",
            modifier = Modifier.size(24.dp),
            tint = ColorB9A
        )
    }
}

/**
 * Modal that reports the restore result. restoreDone true shows the premium message, while false
 * or null shows the no-purchase message. Dismissing from outside only hides the dialog; OK hides
 * it and then calls done.
 */
@Composable
fun DialogRestore(
    dialogRestoreState: MutableState<Boolean>,
    restoreDone: Boolean? = null,
    done: () -> Unit,
) {
    Dialog(onDismissRequest = { dialogRestoreState.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color465)
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(
                    id = if (restoreDone == true) {
                        R.string.you_are_vip_user
                    } else {
                        R.string.you_dont_have_any_purhase
                    }
                ),
                style = AppTextStyle.typography.caption.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
            VSpacing(AppDimens.regularSpacing)
            // The clip comes before clickableSingle and background, so both the tap area and the
            // translucent fill follow the 12dp corners.
            Text(
                text = "OK",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickableSingle {
                        dialogRestoreState.value = false
                        done()
                    }
                    .background(Color.White.copy(alpha = 0.7f))
                    .padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.caption.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

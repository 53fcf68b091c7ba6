/*
 * Builds the top toolbar for the remote screens: an optional leading icon, a title area and a
 * trailing row of language, widget and subscription shortcuts. Which parts appear depends on
 * whether nameTv equals the channels or settings title string. Taps on the title area are
 * throttled by the enableClick flag together with a LaunchedEffect keyed on it. The language and
 * widget buttons handle raw touch events and navigate when the finger is released.
 */
package co.garrebex.remote.vizio.widget

import android.appwidget.AppWidgetManager
import android.os.Build
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorAFF
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import kotlinx.coroutines.delay

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ToolBarRemote(
    nameTv: String?,
    icon: Int?,
    navController: NavController,
    onOpenMacro: (() -> Unit)? = null,
    isHideSubscription: Boolean = true,
    onDiscover: () -> Unit
) {

    // This gate is for the title-area tap. It is cleared on each accepted tap and set back by the
    // effect below.
    var enableClick by remember {
        mutableStateOf(true)
    }

    // Pressed state of the touch-handled icons
    var enableClickLanguage by remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // remember keeps a single AppWidgetManager lookup across recompositions. It is used only for
    // the pin-widget support check.
    val appWidgetManager = remember { AppWidgetManager.getInstance(context) }

    // Each change of enableClick to false restarts this effect, which sets the flag back to true
    // after 500 ms. On the first run the flag is already true. Example: a tap at t=0 calls
    // onDiscover, and any taps before t=500 ms are ignored.
    LaunchedEffect(enableClick) {
        delay(500L)
        enableClick = true
    }


    // The channels and settings screens center their row. Any other name, including null, is
    // start-aligned.
    Row(
        Modifier
            .padding(AppDimens.regularSpacing)
            .fillMaxWidth(),
        horizontalArrangement = if (nameTv == stringResource(R.string.channels) || nameTv == stringResource(
                R.string.setting_title
            )
        ) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Nothing is drawn when icon is null. A tap on the icon calls onOpenMacro, which is
        // skipped if it is null.
        icon?.let {
            Image(
                painterResource(icon),
                contentDescription = "icon off",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickableSingle { onOpenMacro?.invoke() },
            )
        }

        // This is true only when nameTv equals one of the two title strings, so a null name gives
        // false. On those two screens the toolbar shows a plain centered title and hides the
        // language and subscription buttons.
        val checkScreen =
            nameTv == stringResource(R.string.channels) || nameTv == stringResource(
                R.string.setting_title
            )
        if (!checkScreen) {
            // weight(1f) makes this column take all remaining width, which pushes the trailing
            // button row to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppDimens.smallSpacing)
                    .clickable(interactionSource = null, indication = null) {
                        // Taps that arrive while the flag is false, within 500 ms of the last
                        // accepted tap, are dropped.
                        if (enableClick) {
                            enableClick = false
                            onDiscover()
                        }
                    }
            ) {
                // A null name falls back to the connect-to-TV prompt. A blank but non-null name is
                // shown as it is.
                Text(
                    nameTv ?: stringResource(R.string.connect_to_tv),
                    style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 16.sp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier,
                )

                // This check uses isNullOrBlank, so a blank name shows the connect label even
                // though the title above shows the blank string.
                val connectText = if (nameTv.isNullOrBlank()) {
                    stringResource(R.string.connect)
                } else {
                    stringResource(R.string.connected)
                }
                Text(
                    connectText,
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorAFF,
                        fontSize = 16.sp
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 0.dp, top = 4.dp)
                )
            }
        } else {
            // orEmpty only satisfies the type here, because checkScreen being true means nameTv
            // matched a non-null string.
            Text(
                nameTv.orEmpty(),
                style = AppTextStyle.typography.caption.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    lineHeight = 22.sp
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!checkScreen) {
                Image(
                    painterResource(R.drawable.ic_language),
                    contentDescription = "btn_language",
                    modifier = Modifier
                        .size(40.dp)
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> enableClickLanguage = true
                                // Navigation happens on finger release. Returning true below
                                // consumes every event, so a cancel or move is swallowed without
                                // navigating.
                                MotionEvent.ACTION_UP -> {
                                    enableClickLanguage = false
                                    navController.navigate(ScreenName.LanguageScreen.route)
                                }
                            }
                            true
                        },
                )
            }

            // The widget button needs API 26 or higher, launcher pin support and a screen other
            // than channels. The short-circuit means isRequestPinAppWidgetSupported, which exists
            // only from API 26, is read only there.
            val supportWidget: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && appWidgetManager.isRequestPinAppWidgetSupported
                    && nameTv != stringResource(R.string.channels)
            // Adding the settings check hides the widget button on both title screens.
            if (supportWidget && nameTv != stringResource(R.string.setting_title)) {
                Image(
                    painterResource(R.drawable.ic_widget_guideline),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .padding(2.dp)
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> enableClickLanguage = true
                                // Like the language button, this navigates on release to the
                                // widget screen and swallows every other event.
                                MotionEvent.ACTION_UP -> {
                                    enableClickLanguage = false
                                    navController.navigate(ScreenName.WidgetAddScreen.route)
                                }
                            }
                            true
                        },
                )
            }
            // The subscription icon needs a non-title screen and isHideSubscription set to false.
            // The default of true hides it.
            if (!checkScreen && !isHideSubscription) {
                IconSubscription(navController)
            }
        }

    }
}

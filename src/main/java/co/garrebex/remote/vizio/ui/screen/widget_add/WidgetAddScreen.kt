/*
 * Shows a two-page flow for adding a home-screen remote widget: an intro page, then a grid of five
 * widget layouts to pick from. One bottom button drives the flow. On the intro page it moves the
 * pager forward. On the grid page it either asks the launcher to pin the chosen widget (premium
 * users) or opens the subscription screen. The chosen index lives in one MutableState owned by
 * WidgetAddScreen, and SecondPage writes to it through WidgetCheck clicks. Swiping is disabled, so
 * only the button moves the pager.
 */
package co.garrebex.remote.vizio.ui.screen.widget_add

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.navigation.NavHostController

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.base.BaseView
import co.garrebex.remote.vizio.data.ads.BannerAds
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusPopStack
import co.garrebex.remote.vizio.navigation.navigateWithArg
import co.garrebex.remote.vizio.remotewidget.RemoteWidgetOp1Receiver
import co.garrebex.remote.vizio.remotewidget.RemoteWidgetOp2Receiver
import co.garrebex.remote.vizio.remotewidget.RemoteWidgetOp3Receiver
import co.garrebex.remote.vizio.remotewidget.RemoteWidgetOp4Receiver
import co.garrebex.remote.vizio.remotewidget.RemoteWidgetOp5Receiver
import co.garrebex.remote.vizio.ui.composables.HSpacing
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color500
import co.garrebex.remote.vizio.ui.theme.Color8C16
import co.garrebex.remote.vizio.ui.theme.ColorA00
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.findActivity

import coil.compose.AsyncImage

import kotlinx.coroutines.launch

/**
 * Hosts the pager and the shared bottom button, and is the only place that reads the selection to
 * build the pin request.
 */
@Composable
fun WidgetAddScreen(
    navController: NavHostController,
) {
    // The same context serves both the AppWidgetManager lookup and finding the hosting activity to
    // send to the background.
    val context = LocalContext.current
    // animateScrollToPage is a suspend function, so the non-suspending click handler launches it
    // in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // The page count is fixed at 2, with page 0 the intro and page 1 the selection grid; the
    // button logic treats any page below 1 as the intro.
    val pagerState = rememberPagerState {
        2
    }

    // Reading through the delegated state means the click lambda sees the premium flag as it is at
    // click time, not as it was when the lambda was created.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)

    // The position of an entry in this list is what indexSelect stores, so the grid and the pin
    // step must index the same list. The grid reads the preview image and the size label. The pin
    // step reads the receiver class and the preview layout. Index 4, for example, is the only 4x2
    // option and maps to RemoteWidgetOp5Receiver.
    val listItem = listOf(
        WidgetInfo(
            R.drawable.img_widget_remote_op1,
            "4x4",
            RemoteWidgetOp1Receiver::class.java,
            R.layout.widget_preview_option_1
        ),
        WidgetInfo(
            R.drawable.img_widget_remote_op2,
            "4x4",
            RemoteWidgetOp2Receiver::class.java,
            R.layout.widget_preview_option_2
        ),
        WidgetInfo(
            R.drawable.img_widget_remote_op3,
            "4x4",
            RemoteWidgetOp3Receiver::class.java,
            R.layout.widget_preview_option_3
        ),
        WidgetInfo(
            R.drawable.img_widget_remote_op4,
            "4x4",
            RemoteWidgetOp4Receiver::class.java,
            R.layout.widget_preview_option_4
        ),
        WidgetInfo(
            R.drawable.img_widget_remote_op5,
            "4x2",
            RemoteWidgetOp5Receiver::class.java,
            R.layout.widget_preview_option_5
        ),
    )

    // Null means nothing is chosen yet; while it stays null, pressing Finish does nothing.
    val indexSelect = remember {
        mutableStateOf<Int?>(null)
    }

    BaseView(
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color8C16)
                        .clickableSingle {
                            // The branches run in this order: first advance past the intro, then
                            // act on a selection only if one exists.
                            scope.launch {
                                // On page 0 the button always advances, whatever the selection.
                                if (pagerState.currentPage < 1) {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                } else if (indexSelect.value != null) {
                                    if (isPremium) {
                                        val appWidgetManager: AppWidgetManager =
                                            AppWidgetManager.getInstance(context)
                                        // The provider is identified by the receiver class of the
                                        // selected entry. Selecting index 2, for example, targets
                                        // RemoteWidgetOp3Receiver in this package.
                                        val myProvider = ComponentName(
                                            context,
                                            listItem[indexSelect.value!!].widgetName
                                        )
                                        val options = Bundle()
                                        // The preview is inflated from the entry's preview layout
                                        // and passed in the options bundle, so the launcher's pin
                                        // prompt can show it.
                                        val remoteViews = RemoteViews(
                                            context.packageName,
                                            listItem[indexSelect.value!!].widget
                                        )
                                        // requestPinAppWidget and EXTRA_APPWIDGET_PREVIEW exist
                                        // only from API 26. On older devices nothing is requested,
                                        // but the task is still moved back below.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            options.putParcelable(
                                                AppWidgetManager.EXTRA_APPWIDGET_PREVIEW,
                                                remoteViews
                                            )
                                            // Ask the launcher to pin the selected widget
                                            appWidgetManager.requestPinAppWidget(myProvider, options, null)
                                        }
                                        // This runs for premium users on every API level. It sends
                                        // the whole task to the background so the launcher becomes
                                        // visible.
                                        context.findActivity().moveTaskToBack(true)
                                    } else {
                                        // Non-premium users are routed to the subscription screen
                                        // instead, tagged with this screen's source string; the
                                        // selection is kept.
                                        navController.navigateWithArg(
                                            ScreenName.SubscriptionScreen,
                                            SubscriptionArg(
                                                "WIDGET_GUIDELINE",
                                                "WIDGET_GUIDELINE"
                                            ),
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The plus icon and its gap appear only on the intro page. After that, the
                    // label alone changes from "Add Widget" to "Finish".
                    if (pagerState.currentPage < 1) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = ColorWhite
                        )
                    }
                    if (pagerState.currentPage < 1) {
                        HSpacing(8.dp)
                    }
                    Text(
                        text = if (pagerState.currentPage < 1) "Add Widget" else "Finish",
                        modifier = Modifier.padding(vertical = 4.dp),
                        style = AppTextStyle.typography.caption.copy(
                            color = ColorWhite,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        ),
                    )
                }
                // The banner sits under the button, inside the same bottom bar column.
                BannerAds()
            }
        },
        backgroundColor = Color.Black,
    ) {
        // padding(it) applies the padding that BaseView hands to its content, before the black
        // background and inner padding.
        Column(
            modifier = Modifier
                .padding(it)
                .background(ColorBlack)
                .padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 32dp back button that pops this screen off the navigation stack.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ColorC1D)
                        .clickableSingle {
                            navController.cusPopStack(ScreenName.WidgetAddScreen)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = R.drawable.ic_back,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.vizio_remote_widget),
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // This matches the 32dp back button width, so SpaceBetween keeps the title
                // visually centred.
                HSpacing(32.dp)
            }
            // With user scrolling off, the page changes only through animateScrollToPage in the
            // button handler.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 16.dp),
                userScrollEnabled = false,
                pageContent = { page ->
                    when (page) {
                        // Every page other than 0 shows the grid, and it is given the same list
                        // and state the button handler reads.
                        0 -> FirstPage()
                        else -> SecondPage(listItem = listItem, indexSellect = indexSelect)
                    }
                }
            )
        }
    }
}

/**
 * A static intro page of two headline texts and an illustration, with no state.
 */
@Composable
private fun FirstPage() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.fully_control_over_your),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        VSpacing(12.dp)
        Text(
            text = stringResource(R.string.no_need_to_open_app),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.caption.copy(
                brush = Brush.horizontalGradient(listOf(ColorA00, Color500)),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        VSpacing(30.dp)
        AsyncImage(
            model = R.drawable.bg_add_widget_page,
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
    }
}


/**
 * Shows the widget options in a staggered grid and writes the tapped option's index into the
 * shared selection.
 */
@Composable
private fun SecondPage(listItem: List<WidgetInfo>, indexSellect: MutableState<Int?>) {
    // Adaptive(150.dp) fits as many columns of at least 150dp as the width allows. A 320dp width,
    // for example, gives 2 columns, since 320 / 150 is about 2.1.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(150.dp),
        verticalItemSpacing = 4.dp, // Space between rows
        horizontalArrangement = Arrangement.spacedBy(4.dp), // Space between columns
        content = {
            items(listItem.size) { item ->
                WidgetCheck(
                    image = listItem[item].image,
                    selected = indexSellect.value == item,
                    size = listItem[item].size
                ) {
                    // Writing the index recomposes every cell. Because each cell compares its own
                    // index with this one value, at most one checkbox shows as filled.
                    indexSellect.value = item
                }
            }
        })
}

/**
 * Draws one option card: the preview image with a checkbox overlay in the top-right corner and the
 * size label underneath. onClick fires through clickableSingle on the whole column.
 */
@Composable
fun WidgetCheck(image: Int, selected: Boolean, size: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickableSingle {
            onClick()
        },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFF202020), RoundedCornerShape(8.dp)),
        ) {
            // FillWidth scales the preview to the card width, so images of different heights
            // produce the uneven rows of the staggered grid.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.FillWidth
            )
            // This is drawn after the preview inside the Box, so the checkbox is layered on top
            // and pinned to the top-end corner. The filled icon marks the selected card.
            Image(
                painter = painterResource(if (selected) R.drawable.ic_checkbox_filled else R.drawable.ic_checkbox),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(24.dp)
                    .background(Color(0xFFD9D9D9).copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                    .align(Alignment.TopEnd)
            )
        }
        // Shows the size label from the list entry, such as "4x4" or "4x2".
        Text(
            text = size,
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.body1.copy(color = Color.White)
        )
    }
}

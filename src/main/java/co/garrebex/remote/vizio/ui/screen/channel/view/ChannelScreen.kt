/*
 * Draws the channel screen under a tool bar and picks one of three bodies from the view model's
 * collected state. If a device is connected and has channels, a header and a three-column grid of
 * icons are shown. If a device is connected but has no channels, an empty message is shown and a
 * not-found analytics event is sent. With no connected device, a connect prompt is shown. Tapping
 * an icon logs a selection event and then posts an open-channel action to the view model, while
 * the Connect button and the tool bar both hand off to onDiscover.
 */
package co.garrebex.remote.vizio.ui.screen.channel.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.ChannelEventType
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelAction
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelState
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.LoadImageFromTrustUrl
import co.garrebex.remote.vizio.widget.ToolBarRemote
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems

private const val TAG = "ChannelScreen"

/**
 * Full width with an aspect ratio of 1 makes each card a square as tall as its column is wide. The
 * click is attached to the image, which fills the box, so a tap anywhere on the card reaches
 * onClick with this channel.
 */
@Composable
fun ChannelItemsBase(channel: Community.TVApp, onClick: (Community.TVApp) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .aspectRatio(1f)
            .background(ColorWhite, RoundedCornerShape(12.dp))
    ) {
        LoadImageFromTrustUrl(
            channel.iconURL,
            Modifier
                .fillMaxSize()
                .clickableSingle { onClick.invoke(channel) },
            R.drawable.ic_channel_default
        )
    }
}

@Composable
fun ChannelScreen(
    navController: NavController,
    viewModel: ChannelViewModel,
    onDiscover: () -> Unit
) {
    // collectAsState turns the view model's state flow into Compose State, so each new emission
    // recomposes the screen and re-evaluates the branch below.
    val viewState = viewModel.viewState.collectAsState()

    Scaffold(
        Modifier
            .fillMaxSize(),
        topBar = {
            ToolBarRemote("Channels", null, navController, onDiscover = onDiscover)
        },
        backgroundColor = ColorTransparent
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The branches are checked in order and the device test comes first, so a null device
            // always reaches the connect prompt whatever the list holds. For example, a connected
            // device with 5 channels shows the grid, with 0 channels shows the empty text, and no
            // device with 5 channels still shows the prompt.
            if (viewState.value.deviceConnected != null && viewState.value.listChannels.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .padding(horizontal = 20.dp)
                ) {
                    buildChannelGrid(viewState, viewModel)
                }
            } else if (viewState.value.deviceConnected != null && viewState.value.listChannels.size <= 0) {
                // This runs as an effect, so the event is sent once when this branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    // LaunchedEffect is keyed on Unit, so the event fires again whenever this
                    // branch leaves composition and comes back. An example is a list that fills
                    // and then empties. The model name is passed through a safe call and can be
                    // null.
                    AnalyticHelper.eventChannel(
                        ChannelEventType.NotFound,
                        nameDevice = viewState.value.deviceConnected?.modelName
                    )
                }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.list_channel_empty),
                        color = Color86B,
                        style = AppTextStyle.typography.h3
                    )
                }
            } else {

                // The image and the column are both Box children aligned to the top start, so the
                // texts and the Connect button are drawn over the image area rather than below it.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_no_channel),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp)
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.connect_your_tv_to_continue),
                            color = Color86B,
                            fontSize = 16.sp,
                            style = AppTextStyle.typography.caption
                        )
                        // The modifier order matters here. The top padding before the background
                        // leaves a 16 dp gap outside the blue pill. The padding after
                        // clickableSingle sits inside it, so both the pill and the tap area
                        // include the 20 by 8 dp inner space.
                        Text(
                            text = stringResource(R.string.connect),
                            color = ColorWhite,
                            fontSize = 16.sp,
                            style = AppTextStyle.typography.h1,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .background(Color7FC, RoundedCornerShape(8.dp))
                                .clickableSingle { onDiscover() }
                                .padding(horizontal = 20.dp, vertical = 8.dp)
                        )
                        Text(
                            text = stringResource(R.string.channel_connect_description),
                            color = ColorB9A,
                            style = AppTextStyle.typography.caption,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 24.dp, vertical = 20.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The selection event is logged with the app name and device model before the open action is
 * posted to the view model.
 */
private fun handleChannelClick(
    viewState: State<ChannelState>,
    model: ChannelViewModel,
    app: Community.TVApp
) {
    AnalyticHelper.eventChannel(
        ChannelEventType.SellectItem,
        app.name,
        viewState.value.deviceConnected?.modelName
    )
    model.postAction(ChannelAction.OpenChannelAction(app))
}

/**
 * The search header takes the first list item and the channel cells follow it. The cell count is
 * read from the state's list size when the grid is built.
 */
private fun LazyListScope.buildChannelGrid(
    viewState: State<ChannelState>,
    viewModel: ChannelViewModel
) {
    item {
        ChannelSearchHeader()
    }
    gridItems(
        viewState.value.listChannels.size,
        nColumns = 3,
        modifier = Modifier.padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) { index ->
        val app = viewState.value.listChannels[index]
        // Each cell looks up its app from the current state value by index. The click callback
        // receives that same app back from ChannelItemsBase.
        ChannelItemsBase(app) { handleChannelClick(viewState, viewModel, it) }
    }
}

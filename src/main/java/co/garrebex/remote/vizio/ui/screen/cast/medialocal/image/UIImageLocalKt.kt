/*
 * Shows the local-image picker for casting, either as a list of albums or as a three-column grid
 * of the current album's images, both read from ImageLocalViewModel's viewState. Taps become
 * actions posted back to that view model: SelectAlbum from an album row and ShowCastImage from an
 * image cell. Before casting, an image tap checks LimitTabViewModel's showSubscriptionCast flag.
 * When the flag is set it navigates to a subscription screen instead; otherwise it posts
 * CastClickLimitAction and then the cast action. Both lists end with a 100 dp spacer so the last
 * rows can scroll above the bottom edge.
 */
@file:JvmName("UIImageLocalKt")

package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import co.garrebex.remote.vizio.ui.theme.labelLarge
import co.garrebex.remote.vizio.ui.theme.titleMedium
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB95
import co.garrebex.remote.vizio.util.LoadImageFromUri
import co.garrebex.remote.vizio.util.LoadThumbnailVideo
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems

/**
 * Draws one album row: a cover thumbnail chosen by castType, then the name and media count, and a
 * check icon when this album is the selected one.
 */
@Composable
fun ItemAlbum(
    item: Album,
    castType: CastType,
    selectedAlbum: Album?,
    onAlbum: (Album) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickableSingle {
                onAlbum(item)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover is drawn only when uriCover is non-null. Without it there is no 64 dp box, and
        // the text starts right after the 12 dp spacer.
        item.uriCover?.let { uriCover ->
            if (castType == CastType.IMAGE) {//images
                LoadImageFromUri(
                    uriCover,
                    modifier = Modifier.size(64.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
            } else {//videos
                LoadThumbnailVideo(
                    uriCover,
                    Modifier.size(64.dp)
                        .clip(RoundedCornerShape(4.dp)),
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The weighted column fills the width left over in the row, which pushes the check icon to
        // the trailing edge.
        Column(modifier = Modifier.weight(1f, true)) {
            Text(
                text = item.name,
                style = AppTextStyle.typography.titleMedium.copy(
                    color = Color86B,
                    fontSize = 16.sp,
                )
            )
            Text(
                text = "${item.countMedia}",
                style = AppTextStyle.typography.labelLarge.copy(
                    color = ColorB95,
                    fontSize = 16.sp,
                )
            )
        }
        // Selection is matched by id, so a different Album instance with the same id still shows
        // the check. A null selectedAlbum shows none.
        item.takeIf {
            selectedAlbum != null && selectedAlbum.id == item.id
        }?.run {
            Icon(
                painterResource(R.drawable.ic_check), "ic_check",
                modifier = Modifier.size(24.dp),
                tint = Color7FC
            )
        }
    }
}

@Composable
fun ItemImage(
    item: LocalMedia,
    selectedMedia: LocalMedia? = null,
    onImage: (LocalMedia) -> Unit,
) {
    // aspectRatio(1f) makes each cell a square as wide as its grid column minus the 8 dp padding.
    // The clip comes before clickableSingle, so the clip's corners also shape the tap area.
    val selectModifier = Modifier.padding(8.dp).fillMaxWidth().aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle {
            onImage(item)
        }.let {
            // The highlight border is added only when this item's contentUri equals the selected
            // media's contentUri.
            if (item.contentUri == selectedMedia?.contentUri) {
                it.border(
                    width = 2.dp,
                    color = Color7FC,
                    RoundedCornerShape(2.dp)
                )
            } else {
                it
            }
        }
    Box(modifier = Modifier.padding(vertical = 0.dp)) {
        LoadImageFromUri(
            item.contentUri,
            modifier = selectModifier
        )
    }
}

/**
 * Lists the albums for image casting and renders nothing at all while the album list is empty.
 */
@Composable
fun UIImageAlbum(viewState: ImageLocalState, viewModel: ImageLocalViewModel) {
    if (viewState.albums.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .background(Color6FF),
        ) {
            // The key lambda receives the index, so each row is keyed by its position as a string
            // rather than by album identity.
            items(
                count = viewState.albums.size,
                key = { it.toString() },
            ) { index ->
                ItemAlbum(item = viewState.albums[index],
                    castType = CastType.IMAGE,
                    selectedAlbum = viewState.albumCurrent,
                    onAlbum = {
                        viewModel.postAction(ImageLocalAction.SelectAlbum(it))
                    })
            }
            // bottom space below the list
            item {
                Spacer(modifier = Modifier.height(100.dp))
            }
        }
    }
}

/**
 * Chooses between the album list and the image grid using isSelectAlbum. The limit view model
 * defaults to a Hilt-provided instance.
 */
@Composable
fun UIImageLocal(
    isSelectAlbum: Boolean,
    viewModel: ImageLocalViewModel,
    context: Context,
    navController: NavController,
    limitTabViewModel: LimitTabViewModel = hiltViewModel()
) {
    val state by viewModel.viewState.collectAsState()
    val stateLimit by limitTabViewModel.viewState.collectAsState()

    // rememberUpdatedState lets the tap lambda read the latest showSubscriptionCast value at tap
    // time, not the value from when the lambda was created.
    val limitCast by rememberUpdatedState(stateLimit.showSubscriptionCast)

    Box(modifier = Modifier) {
        if (isSelectAlbum) {//album
            UIImageAlbum(state, viewModel = viewModel)
        } else {//image
            // images is nullable, so the grid is skipped when it is either null or empty.
            if (!state.images.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier,
                ) {
                    // gridItems lays out state.images in rows of 3. Each cell's index is its
                    // position in that list and is forwarded in ShowCastImage.
                    gridItems(state.images!!.size, 3, Modifier) { index ->
                        val media = state.images!![index]
                        ItemImage(
                            item = media,
                            onImage = {
                                if (limitCast) {
                                    // The subscription route is picked on each tap: the new screen
                                    // when RemoteConfigService.enableNewSubs() returns true,
                                    // otherwise the older screen.
                                    navController.navigate(
                                        if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route else ScreenName.SubscriptionScreen.route
                                    )
                                } else {
                                    // The limit view model is told about the cast click before the
                                    // cast itself is requested from the image view model.
                                    limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                    viewModel.postAction(
                                        ImageLocalAction.ShowCastImage(
                                            true,
                                            it,
                                            context,
                                            index
                                        )
                                    )
                                }
                            },
                        )
                    }
                    // bottom space below the grid
                    item {
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                }
            }
        }
    }
}

/*
 * Renders the local-video part of the cast screen in Compose, showing either a list of video
 * albums or a three-column grid of the current videos. The choice comes from the caller's
 * showAlbumVideos flag, and the lists come from VideoLocalState. Taps do not change state here.
 * Each tap is sent to VideoLocalViewModel as an action: SelectAlbum for an album, or ShowCastVideo
 * for a video.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.formatTimeMilliSeconds
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ItemAlbum
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.LoadThumbnailVideo
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems

@Composable
fun UIVideoLocal(
    showAlbumVideos: Boolean,
    viewState: VideoLocalState,
    videoLocalViewModel: VideoLocalViewModel,
    context: Context
) {
    Box(modifier = Modifier) {
        if (showAlbumVideos) {
            UIVideoAlbum(viewState, videoLocalViewModel)
        } else {
            // When videos is null or empty, this branch draws nothing, leaving an empty Box.
            if (!viewState.videos.isNullOrEmpty()) {
                LazyColumn(modifier = Modifier) {
                    // Videos are laid out three per row
                    gridItems(
                        viewState.videos.size,
                        3,
                        Modifier
                    ) { index ->
                        val media = viewState.videos[index]
                        // The playing argument is left at its null default here, so the highlight
                        // check in ItemVideo compares each item against null.
                        ItemVideo(media) {
                            // The clicked media and its index in viewState.videos are passed
                            // together, along with the context.
                            videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(true, it, index, context))
                        }
                    }
                    item {
                        // This trailing spacer lets the last grid row scroll 100 dp clear of the
                        // list's end.
                        ViewSpace(100.dp)
                    }
                }
            }
        }
    }
}

@Composable
fun ItemVideo(item: LocalMedia, playing: LocalMedia? = null, onVideo: (LocalMedia) -> Unit) {
    // Built as a var so the border can be appended conditionally. Because padding comes first, the
    // clip, click area and border all sit inside the 8 dp inset of a square cell.
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle {
            onVideo(item)
        }
    // Highlight the video that is currently selected
    if (item.contentUri == playing?.contentUri){
        modifier = modifier.border(2.dp, Color7FC, RoundedCornerShape(2.dp))
    }
    Box(
        modifier = Modifier.padding(vertical = 0.dp)
    ) {
        // The built modifier goes on the thumbnail only, so the duration text is drawn over it but
        // lies outside the click and border chain.
        LoadThumbnailVideo(item.contentUri, modifier)
        Text(
            text = formatTimeMilliSeconds(item.duration),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomEnd),
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite,
                fontSize = 12.sp
            )
        )
    }
}

@Composable
fun UIVideoAlbum(viewState: VideoLocalState, videoLocalViewModel: VideoLocalViewModel) {
    // With no albums, nothing is rendered.
    if (viewState.albums.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
            .fillMaxSize()
            .background(Color6FF)
        ) {
            // Keys are index strings, so item identity follows position in albums, not the album
            // itself.
            items(
                count = viewState.albums.count(),
                key = {
                    index: Int -> index.toString()
                }
            ) {
                val album = viewState.albums[it]
                // albumCurrent is passed so ItemAlbum can compare each album against the selected
                // one.
                ItemAlbum(album, CastType.VIDEO, viewState.albumCurrent, {
                    videoLocalViewModel.postAction(VideoLocalAction.SelectAlbum(it))
                })
            }
            item {
                ViewSpace(100.dp)
            }
        }
    }
}

/**
 * Draws a full-width spacer of the given height, which is transparent unless a color is supplied.
 */
@Composable
fun ViewSpace(height: Dp, color: Color = ColorTransparent) {
    Spacer(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(color)
    )
}

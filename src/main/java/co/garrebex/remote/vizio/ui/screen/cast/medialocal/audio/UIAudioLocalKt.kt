/*
 * Composable screens for browsing and casting local audio. ItemAudio draws one tappable track row.
 * UIAudioLocal uses it in a lazy list that shows at most four tracks and six albums (three per
 * row), each under a header with a "see all" link. UICastAudio is the now-playing screen: it loads
 * the track's artwork, then hands the same position and cast state to TrackVideo, TimeLineTrack
 * and UIActionAudioCast. None of these composables hold state of their own: the caller passes
 * every value in and gets every tap back through a callback.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.UIActionAudioCast
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.TimeLineTrack
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.TrackVideo
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB95
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.vizio.util.server.KtorSever
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems

/**
 * Six albums make two full rows of three in the gridItems call below.
 */
private const val MAX_ALBUM = 6
/**
 * The most tracks the preview shows; the rest are reached through onSeeAllAudios.
 */
private const val MAX_AUDIO = 4

/**
 * Tapping anywhere on the row, not just the play badge, calls onClick with the same LocalMedia
 * this row was built from.
 */
@Composable
fun ItemAudio(localMedia: LocalMedia, onClick: (LocalMedia) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickableSingle { onClick(localMedia) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image comes from localMedia.thumbnail, and the audio_default drawable is passed as
        // the placeholder.
        LoadThumbnailAudioFromUrl(
            localMedia.thumbnail,
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholderResId = R.drawable.audio_default
        )

        // weight(1f) gives the text column all the width the thumbnail and badge leave, so the
        // play badge stays against the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {

            // A null title or artist is shown as empty text, so the row keeps its layout.
            Text(
                localMedia.title ?: "",
                style = AppTextStyle.typography.subtitle1.copy(
                    color = Color86B,
                    fontSize = 16.sp
                )
            )

            Text(
                localMedia.artist ?: "",
                modifier = Modifier.padding(top = 8.dp),
                style = AppTextStyle.typography.caption.copy(
                    color = ColorB95,
                    fontSize = 12.sp
                )
            )
        }

        // Play icon
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(ColorB9A, CircleShape)
                .padding(6.dp)
        ) {
            // The 6dp padding inside the 20dp circle leaves 8dp for the icon itself.
            Icon(
                painter = painterResource(R.drawable.ic_play_audio),
                contentDescription = "icon_play",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }
    }
}

/**
 * Emits the list in a fixed order: music header, capped track rows, album header, capped album
 * grid, bottom spacer. A null or empty list drops only its own items; the two headers are emitted
 * regardless.
 */
@Composable
fun UIAudioLocal(
    audios: List<LocalMedia>?,
    albums: List<Album>?,
    scrollState: LazyListState,
    onSeeAllAudios: () -> Unit,
    onSeeAllAlbums: () -> Unit,
    onAudioItem: (LocalMedia, Int) -> Unit,
    onAlbumItem: (Album) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(20.dp),
        state = scrollState,
    ) {
        // The header is built outside the null check, so "see all" can still be tapped when audios
        // is null or empty.
        item {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.music),
                        modifier = Modifier.weight(1f),
                        style = AppTextStyle.typography.subtitle1.copy(
                            color = Color86B,
                            fontSize = 24.sp
                        )
                    )

                    Text(
                        stringResource(R.string.see_all),
                        modifier = Modifier.clickableSingle {
                            onSeeAllAudios()
                        },
                        style = AppTextStyle.typography.caption.copy(
                            color = Color7FC,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
        // isNullOrEmpty smart-casts audios to non-null inside this block, so audios.size and
        // audios[index] below need no null handling.
        if (!audios.isNullOrEmpty()) {
            // The count is the smaller of the list size and MAX_AUDIO: 10 tracks give 4 rows, 3
            // tracks give 3 rows. Each row's key is its index as a string, so a key stays tied to
            // a position, not to a track.
            items(
                count = if (audios.size <= MAX_AUDIO) {
                    audios.size
                } else {
                    MAX_AUDIO
                },
                key = { index -> index.toString() },
            ) { index ->
                ItemAudio(audios[index]) {
                    // The index is passed along with the track. Only the first rows are shown, so
                    // it is also the track's position in the full audios list.
                    onAudioItem(it, index)
                }
            }
        }

        item {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.album),
                        modifier = Modifier.weight(1f),
                        style = AppTextStyle.typography.subtitle1.copy(
                            color = Color86B,
                            fontSize = 24.sp
                        )
                    )

                    Text(
                        stringResource(R.string.see_all),
                        modifier = Modifier.clickableSingle {
                            onSeeAllAlbums()
                        },
                        style = AppTextStyle.typography.caption.copy(
                            color = Color7FC,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
        // Same cap as the tracks: 8 albums give 6 cells, which is two rows at three per row, and 4
        // albums give 4 cells.
        if (!albums.isNullOrEmpty()) {
            // Albums are laid out three per row
            gridItems(
                if (albums.size <= MAX_ALBUM) {
                    albums.size
                } else {
                    MAX_ALBUM
                },
                3
            ) { idx ->
                ItemAlbum(
                    onAlbumClick = { onAlbumItem(it) },
                    album = albums[idx]
                )
            }
        }

        // Gives the last album row 40dp of room at the bottom of the scroll.
        item {
            Spacer(Modifier.height(40.dp))
        }
    }

}

/**
 * Now-playing screen. Position, cast state, flags and media all come from the caller, and every
 * control only calls back. A null media still renders: empty text and a thumbnail looked up from
 * Uri.EMPTY.
 */
@Composable
fun UICastAudio(
    media: LocalMedia?,
    stateCastInfo: Community.StateInfo?,
    duration: Long?,
    isShuffle: Boolean,
    isReplay: Boolean,
    isShowVolume: Boolean,
    isAudioMuted: Boolean,
    replayAudio: ReplayAudio,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onRotate: () -> Unit,
    onPrevious: () -> Unit,
    onVolume: () -> Unit,
    onAudioLit: () -> Unit,
    onShuffle: () -> Unit,
    onTrackChange: (Community.SeekingInfo) -> Unit
) {
    // Read here because KtorSever.getUrlThumbAudioFormUri below takes a Context.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxSize()
    ) {

        // Header
        val url = media?.contentUri ?: Uri.EMPTY
        // The thumbnail URL is built from the media's contentUri, not from media.thumbnail as
        // ItemAudio uses.
        val thumbAlbum = KtorSever.getUrlThumbAudioFormUri(context, url)
        LoadThumbnailAudioFromUrl(
            thumbAlbum,
            Modifier
                .padding(horizontal = 40.dp, vertical = 16.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
            placeholderResId = R.drawable.audio_default
        )

        // Song title
        Text(
            text = media?.title ?: "",
            modifier = Modifier.padding(top = 50.dp),
            style = AppTextStyle.typography.h1.copy(
                color = ColorWhite,
                fontSize = 24.sp
            )
        )

        // Song singer
        Text(
            text = media?.artist ?: "",
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
            style = AppTextStyle.typography.caption.copy(
                color = Color86B,
                fontSize = 16.sp
            )
        )
        // Track
        Box() {
            // The duration parameter goes in as the current position; media.duration goes in as
            // the total length.
            TrackVideo(
                duration = media?.duration,
                position = duration,
                info = stateCastInfo,
                onTrackChange = onTrackChange,
            )
        }
        Box() {
            // Same pairing as TrackVideo: duration as the start and media.duration as the end,
            // with the same stateCastInfo, so both widgets are built from the same values.
            TimeLineTrack(
                startPosition = duration, endPosition = media?.duration, stateInfo = stateCastInfo
            )
        }
        // The arguments are passed by position, so their order must follow UIActionAudioCast's
        // parameters. Swapping two lambdas or two booleans still compiles but wires up the wrong
        // control. onVolume and onAudioLit are not passed here; the row below handles them.
        UIActionAudioCast(
            Modifier,
            onShuffle,
            onPrevious,
            onPlay,
            onNext,
            onRotate,
            replayAudio,
            isShuffle,
            isReplay,
            isShowVolume,
            stateCastInfo
        )

        // Bottom Actions
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)) {

            // Audio list
            Icon(
                painter = painterResource(R.drawable.ic_list_music),
                contentDescription = "ic_list_music",
                modifier = Modifier
                    .size(24.dp)
                    .clickableSingle { onAudioLit() },
                tint = Color86B
            )

            // The weighted spacer takes the free width, pushing the volume icon to the right edge
            // across from the list icon.
            Spacer(Modifier.weight(1f))

            // Audio volume
            if (!isAudioMuted)Icon(
                painter = painterResource(R.drawable.ic_volume),
                contentDescription = "ic_volume",
                modifier = Modifier
                    .size(24.dp)
                    .clickableSingle { onVolume() },
                tint = Color86B
            )
        }
    }
}
